/*
 * Implements WritingQuotesDao on a Room database. insertAllWritingQuotes writes a list of quotes
 * through one prepared insert inside a single transaction. getWritingQuotes reads every row back
 * into new WritingQuotes objects. The query takes a pooled RoomSQLiteQuery, runs on the calling
 * thread, finds its columns by name, then closes the cursor and releases the statement. Both
 * methods assert first that they are not inside a suspending transaction.
 */
package com.garmevex.jiya.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "UnnecessaryLocalVariable"})
public final class WritingQuotesDao_Impl implements WritingQuotesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WritingQuotes> __insertionAdapterOfWritingQuotes;

  public WritingQuotesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO; bind fills the three placeholders for each quote, in the order id,
    // quote, author.
    this.__insertionAdapterOfWritingQuotes = new EntityInsertionAdapter<WritingQuotes>(__db) {
      @Override
      public String createQuery() {
        // As with topics, nullif(?, 0) turns an id of 0 into NULL. OR REPLACE overwrites a row
        // whose id is already stored, as WritingQuotesDao declares.
        return "INSERT OR REPLACE INTO `WritingQuotes` (`id`,`quote`,`author`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WritingQuotes value) {
        // The id is bound as is; the SQL handles 0.
        stmt.bindLong(1, value.getId());
        // Null quote or author strings are bound with bindNull, otherwise as text.
        if (value.getQuote() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuote());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthor());
        }
      }
    };
  }

  @Override
  public void insertAllWritingQuotes(final List<? extends WritingQuotes> writingQuotes) {
    // Throws if the caller is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the statement once per element; an empty list inserts nothing and still commits.
      __insertionAdapterOfWritingQuotes.insert(writingQuotes);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws. __db.setTransactionSuccessful() is reached only once the whole list is in.
      __db.endTransaction();
    }
  }

  @Override
  public List<WritingQuotes> getWritingQuotes() {
    // SELECT * leaves column order to the table, so the reads below look columns up by name.
    final String _sql = "SELECT * FROM WritingQuotes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal; false asks Room not to copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      // Sized to the row count up front.
      final List<WritingQuotes> _result = new ArrayList<WritingQuotes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WritingQuotes _item;
        _item = new WritingQuotes();
        final int _tmpId;
        // The id is read as an int with no null check, unlike the two string columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpQuote;
        // A NULL quote or author becomes null on the object; the row is still added.
        if (_cursor.isNull(_cursorIndexOfQuote)) {
          _tmpQuote = null;
        } else {
          _tmpQuote = _cursor.getString(_cursorIndexOfQuote);
        }
        _item.setQuote(_tmpQuote);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading throws, so the cursor closes and the statement returns to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no type converters, since every column is text or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
