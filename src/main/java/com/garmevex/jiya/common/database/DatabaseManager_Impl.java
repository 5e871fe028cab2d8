/*
 * Supplies the concrete database behind DatabaseManager. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates or drops the four tables and runs any registered callbacks.
 * createInvalidationTracker watches the same TABLES, and each DAO getter builds its implementation
 * on first use. Every DAO receives this instance, so all queries share one open helper and its
 * transactions. clearAllTables empties every table in a single transaction.
 */
package com.garmevex.jiya.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garmevex.jiya.data.expression.PostDao;
import com.garmevex.jiya.data.expression.PostDao_Impl;
import com.garmevex.jiya.data.expression.PostSelectionStore;
import com.garmevex.jiya.data.expression.ProfileDaoImpl;
import com.garmevex.jiya.model.TopicDao;
import com.garmevex.jiya.model.TopicDao_Impl;
import com.garmevex.jiya.model.WritingQuotesDao;
import com.garmevex.jiya.model.WritingQuotesDao_Impl;

import java.util.HashMap;

/**
 * Room's implementation of DatabaseManager, written in the form its annotation processor gives:
 * the schema of the four tables (RoomOpenHelper records the identity hash) and one lazily built
 * DAO each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
  // Table names shared by dropAllTables, clearAllTables and the invalidation tracker; a new table
  // must be listed here as well as created in createAllTables.
  private static final String[] TABLES = {"Topic", "WritingQuotes", "Profile", "Post"};

  private volatile TopicDao _topicDao;

  private volatile WritingQuotesDao _writingQuotesDao;

  private volatile PostDao _postDao;

  private volatile PostSelectionStore _postSelectionStore;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version; the two strings passed after the delegate are the
    // identity hashes RoomOpenHelper checks against what the file records.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run without failing on a file where the table is already
        // present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Topic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT, `topicName` TEXT, `topicImage` TEXT, `selected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WritingQuotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quote` TEXT, `author` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `profilePic` TEXT, `penname` TEXT, `expressionCount` TEXT, `profileCreatedDate` TEXT, `updatedAt` TEXT)");
        // These columns must stay in step with PostDao_Impl, which binds them by position in
        // COLUMNS and reads them back by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Post` (`count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backgroundColor` TEXT, `textAlignment` TEXT, `createdAt` TEXT, `lastModified` TEXT, `userName` TEXT, `topicIds` TEXT, `topics` TEXT, `userEmail` TEXT, `postTitle` TEXT, `postContent` TEXT, `fontType` TEXT, `published` INTEGER NOT NULL, `postImage` TEXT, `postType` TEXT, `postLanguage` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the tables named in TABLES; IF EXISTS skips any that the file lacks.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the tracker setup and the callbacks that follow run against this open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "jiya-schema-1", "jiya-schema-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views; every name in TABLES is observed.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, since deleting every row is blocking work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: either every table is emptied or, on failure, none is.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public TopicDao topicDao() {
    // Double-checked lock on this instance: the volatile field is read without the lock, and only
    // the first callers contend to create the DAO; the three getters below follow the same
    // pattern.
    if (_topicDao == null) {
      synchronized (this) {
        if (_topicDao == null) {
          _topicDao = new TopicDao_Impl(this);
        }
      }
    }
    return _topicDao;
  }

  @Override
  public WritingQuotesDao writingQuotesDao() {
    if (_writingQuotesDao == null) {
      synchronized (this) {
        if (_writingQuotesDao == null) {
          _writingQuotesDao = new WritingQuotesDao_Impl(this);
        }
      }
    }
    return _writingQuotesDao;
  }

  @Override
  public PostDao expressionDao() {
    if (_postDao == null) {
      synchronized (this) {
        if (_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
      }
    }
    return _postDao;
  }

  @Override
  public PostSelectionStore profileDao() {
    if (_postSelectionStore == null) {
      synchronized (this) {
        if (_postSelectionStore == null) {
          _postSelectionStore = new ProfileDaoImpl(this);
        }
      }
    }
    return _postSelectionStore;
  }
}
