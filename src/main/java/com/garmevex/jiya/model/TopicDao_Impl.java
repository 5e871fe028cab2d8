/*
 * Implements TopicDao on a Room database. insertAllTopics writes a list of Topic rows through one
 * prepared insert inside a single transaction. Two queries read back topic names: all of them, or
 * only those whose selected flag is set. Each query takes a pooled RoomSQLiteQuery, runs on the
 * calling thread, copies one column into a list, then closes the cursor and releases the
 * statement. Every method first asserts it is not inside a suspending transaction.
 */
package com.garmevex.jiya.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "UnnecessaryLocalVariable"})
public final class TopicDao_Impl implements TopicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Topic> __insertionAdapterOfTopic;

  public TopicDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO; bind fills the five placeholders for each Topic in the column order
    // given in createQuery.
    this.__insertionAdapterOfTopic = new EntityInsertionAdapter<Topic>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. OR REPLACE overwrites a row whose id is
        // already stored, as TopicDao declares.
        return "INSERT OR REPLACE INTO `Topic` (`id`,`topicId`,`topicName`,`topicImage`,`selected`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Topic value) {
        // Placeholder 1 is the id, bound as is; the SQL itself handles 0.
        stmt.bindLong(1, value.getId());
        // Each string column is bound with bindNull when the field is null, otherwise as text.
        if (value.getTopicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicId());
        }
        if (value.getTopicName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTopicName());
        }
        if (value.getTopicImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTopicImage());
        }
        final int _tmp;
        // SQLite has no boolean type, so selected is stored as 1 or 0; getSelectedTopicNames
        // relies on the 1.
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
  }

  @Override
  public void insertAllTopics(final List<? extends Topic> topics) {
    // Throws if the caller is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the prepared statement once per element; an empty list inserts nothing but still
      // commits.
      __insertionAdapterOfTopic.insert(topics);
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so it runs even when the insert throws. __db.setTransactionSuccessful() is reached only after the
      // whole list went through.
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getTopicNames() {
    final String _sql = "SELECT topicName FROM Topic";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal; false asks Room not to copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count up front.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL topicName is added as null rather than skipped, so the list length equals the row
        // count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to Room's pool happen even if reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getSelectedTopicNames() {
    // Only rows stored with selected as 1 match, that is, topics saved with setSelected(true).
    final String _sql = "SELECT topicName FROM Topic WHERE selected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no type converters, since every column is text or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
