package com.garmevex.jiya.model;

import android.database.Cursor;

import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.x0.c_2;

import c.t.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "UnnecessaryLocalVariable"})
public final class TopicDao_Impl implements TopicDao {
  private final o0 __db;

  private final c0<Topic> __insertionAdapterOfTopic;

  public TopicDao_Impl(final o0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopic = new c0<Topic>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. OR IGNORE skips rows that break a constraint
        // instead of failing the whole batch.
        return "INSERT OR IGNORE INTO `Topic` (`id`,`topicId`,`topicName`,`topicImage`,`selected`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final f_2 stmt, final Topic value) {
        stmt.Z(1, value.getId());
        if (value.getTopicId() == null) {
          stmt.A(2);
        } else {
          stmt.s(2, value.getTopicId());
        }
        if (value.getTopicName() == null) {
          stmt.A(3);
        } else {
          stmt.s(3, value.getTopicName());
        }
        if (value.getTopicImage() == null) {
          stmt.A(4);
        } else {
          stmt.s(4, value.getTopicImage());
        }
        final int _tmp;
        // true is stored as 1 and false as 0, which the selected = 1 filter in
        // getSelectedTopicNames relies on.
        _tmp = value.getSelected() ? 1 : 0;
        stmt.Z(5, _tmp);
      }
    };
  }

  @Override
  public void insertAllTopics(final List<Topic> topics) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfTopic.insert(topics);
      __db.y();
    } finally {
      // Sits in finally so it runs even when the insert throws. __db.y() is reached only after the
      // whole list went through.
      __db.g();
    }
  }

  @Override
  public List<String> getTopicNames() {
    final String _sql = "SELECT topicName FROM Topic";
    final r0 _statement = r0.f(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL topicName is kept as a null entry, so the list can hold nulls. No rows give an
        // empty list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including a throw while reading rows.
      _cursor.close();
      _statement.z();
    }
  }

  @Override
  public List<String> getSelectedTopicNames() {
    final String _sql = "SELECT topicName FROM Topic WHERE selected = 1";
    final r0 _statement = r0.f(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
      _statement.z();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
