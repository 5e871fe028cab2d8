/*
 * Room access to the topics table: reads every name or only names with isSelected equal to 1, and
 * bulk-inserts topics, replacing conflicting rows.
 */
package com.garmevex.jiya.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TopicDao {
    @Query("select name from topics")
    fun getTopicNames(): List<String>

    @Query("select name from topics where isSelected = 1")
    fun getSelectedTopicNames(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllTopics(topics: List<Topic>)
}
