/*
 * Holds the process-wide Room database and hands out its four DAOs. getInstance builds it once,
 * under the class lock, and every later call returns that same object.
 */
package com.garmevex.jiya.common.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garmevex.jiya.data.expression.PostDao;
import com.garmevex.jiya.data.expression.PostSelectionStore;
import com.garmevex.jiya.model.TopicDao;
import com.garmevex.jiya.model.WritingQuotesDao;

/**
 * The app's Room database, one per process. Room finds its implementation, DatabaseManager_Impl,
 * by name. Queries must run off the main thread.
 */
public abstract class DatabaseManager extends RoomDatabase {
    private static final String DATABASE_NAME = "jiya_database";
    /**
     * Volatile so the unlocked first read in getInstance sees a fully built database that another
     * thread published.
     */
    private static volatile DatabaseManager instance;

    public abstract TopicDao topicDao();

    public abstract WritingQuotesDao writingQuotesDao();

    public abstract PostDao expressionDao();

    public abstract PostSelectionStore profileDao();

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    // Uses the application context rather than the caller's, since the instance
                    // lives as long as the process.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return instance;
    }
}
