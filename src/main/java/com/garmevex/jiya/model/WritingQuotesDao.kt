/*
 * Room access to the writingQuotes table: loads every row as WritingQuotes and bulk-inserts a
 * list, replacing conflicting rows.
 */
package com.garmevex.jiya.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WritingQuotesDao {
    @Query("select * from writingQuotes")
    fun getWritingQuotes(): List<WritingQuotes>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllWritingQuotes(writingQuotes: List<WritingQuotes>)
}
