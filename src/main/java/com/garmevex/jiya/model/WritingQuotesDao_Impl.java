package com.garmevex.jiya.model;

import android.database.Cursor;

import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.x0.b_2;
import androidx.room.x0.c_2;

import c.t.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "UnnecessaryLocalVariable"})
public final class WritingQuotesDao_Impl implements WritingQuotesDao {
  private final o0 __db;

  private final c0<WritingQuotes> __insertionAdapterOfWritingQuotes;

  public WritingQuotesDao_Impl(final o0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWritingQuotes = new c0<WritingQuotes>(__db) {
      @Override
      public String createQuery() {
        // As with topics, nullif(?, 0) turns an id of 0 into NULL. OR IGNORE drops rows that break
        // a constraint rather than failing the batch.
        return "INSERT OR IGNORE INTO `WritingQuotes` (`id`,`quote`,`author`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final f_2 stmt, final WritingQuotes value) {
        stmt.Z(1, value.getId());
        if (value.getQuote() == null) {
          stmt.A(2);
        } else {
          stmt.s(2, value.getQuote());
        }
        if (value.getAuthor() == null) {
          stmt.A(3);
        } else {
          stmt.s(3, value.getAuthor());
        }
      }
    };
  }

  @Override
  public void insertAllWritingQuotes(final List<WritingQuotes> writingQuotes) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfWritingQuotes.insert(writingQuotes);
      __db.y();
    } finally {
      // Runs even when the insert throws. __db.y() is reached only once the whole list is in.
      __db.g();
    }
  }

  @Override
  public List<WritingQuotes> getWritingQuotes() {
    final String _sql = "SELECT * FROM WritingQuotes";
    final r0 _statement = r0.f(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * keeps working if the table's column order changes.
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfQuote = b_2.e(_cursor, "quote");
      final int _cursorIndexOfAuthor = b_2.e(_cursor, "author");
      final List<WritingQuotes> _result = new ArrayList<WritingQuotes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WritingQuotes _item;
        _item = new WritingQuotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpQuote;
        // A NULL quote or author stays null on the item. An empty table gives an empty list.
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
      _cursor.close();
      _statement.z();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
