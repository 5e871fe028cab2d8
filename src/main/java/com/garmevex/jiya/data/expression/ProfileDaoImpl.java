/*
 * Reads and writes rows of the Profile table through Room, mapping ten UserProfile properties to
 * ten columns in one fixed order. The constructor builds an insert adapter and an update adapter,
 * each with its own SQL and binder, on the database it is given. insert and update each run one
 * adapter call inside a transaction. getProfile runs a one-off query and copies the first row into
 * a new UserProfile. In all three paths the UserProfile version is the value written to and read
 * from the id column.
 */
package com.garmevex.jiya.data.expression;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Implements PostSelectionStore. Each method asserts it is not inside a suspending transaction, so
 * calls come from blocking code.
 */
public final class ProfileDaoImpl implements PostSelectionStore {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement built in the constructor, reused by each insert call.
   */
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  /**
   * Holds the UPDATE statement that picks its row by id, reused by each update call.
   */
  private final EntityDeletionOrUpdateAdapter<UserProfile> __updateAdapterOfUserProfile;

  public ProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a version of 0 into NULL for id, so a new UserProfile with version 0
        // is inserted without an explicit id. OR IGNORE skips a row that breaks a constraint
        // without throwing, so insert can write nothing.
        return "INSERT OR IGNORE INTO `Profile` (`id`,`username`,`firstName`,`lastName`,`email`,`profilePic`,`penname`,`expressionCount`,`profileCreatedDate`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        // Parameter 1 is the id, taken from getVersion. For example, version 0 binds 0, which
        // nullif turns into NULL, while version 7 binds 7 and is stored as id 7.
        stmt.bindLong(1, value.getVersion());
        // Each nullable String is bound as NULL or as text at positions 2 to 10, matching the
        // column list of the INSERT.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getProfilePic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfilePic());
        }
        if (value.getPenName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPenName());
        }
        // expressionCount is bound with bindString, so the count is stored as text.
        // getProfile reads it back with getString.
        if (value.getUserPostCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserPostCount());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedAt());
        }
      }
    };
    this.__updateAdapterOfUserProfile = new EntityDeletionOrUpdateAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten, and the row is chosen by WHERE id = ?. The
        // UserProfile must carry the version of an existing row or nothing changes. OR ABORT makes
        // a constraint failure throw.
        return "UPDATE OR ABORT `Profile` SET `id` = ?,`username` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`profilePic` = ?,`penname` = ?,`expressionCount` = ?,`profileCreatedDate` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        // The same version fills both the new id at position 1 and the WHERE key at position 11,
        // so update never moves a row to another id. Positions 2 to 10 follow the insert binder's
        // order.
        stmt.bindLong(1, value.getVersion());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getProfilePic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfilePic());
        }
        if (value.getPenName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPenName());
        }
        if (value.getUserPostCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserPostCount());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedAt());
        }
        stmt.bindLong(11, value.getVersion());
      }
    };
  }

  /**
   * Returns an empty list because every column here is read and written as a long or a String,
   * with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public UserProfile getProfile() {
    // There is no WHERE or ORDER BY, so when several rows exist the profile returned is whichever
    // row SQLite yields first.
    final String _sql = "SELECT * FROM Profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, since it is fully read and closed before
    // this method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name; a missing column throws instead of reading the
      // wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic");
      final int _cursorIndexOfPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "penname");
      final int _cursorIndexOfUserPostCount = CursorUtil.getColumnIndexOrThrow(_cursor, "expressionCount");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCreatedDate");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final UserProfile _result;
      // Only the first row is read. An empty table gives null, so callers must handle a missing
      // profile.
      if (_cursor.moveToFirst()) {
        _result = new UserProfile();
        // The id is read as an int into version, the reverse of the getVersion binding used by
        // insert and update.
        _result.setVersion(_cursor.getInt(_cursorIndexOfId));
        // The isNull checks keep NULL columns as null properties rather than reading them as text.
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _result.setUsername(null);
        } else {
          _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.setFirstName(null);
        } else {
          _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.setLastName(null);
        } else {
          _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.setEmail(null);
        } else {
          _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        }
        if (_cursor.isNull(_cursorIndexOfProfilePic)) {
          _result.setProfilePic(null);
        } else {
          _result.setProfilePic(_cursor.getString(_cursorIndexOfProfilePic));
        }
        if (_cursor.isNull(_cursorIndexOfPenName)) {
          _result.setPenName(null);
        } else {
          _result.setPenName(_cursor.getString(_cursorIndexOfPenName));
        }
        if (_cursor.isNull(_cursorIndexOfUserPostCount)) {
          _result.setUserPostCount(null);
        } else {
          _result.setUserPostCount(_cursor.getString(_cursorIndexOfUserPostCount));
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.setCreatedAt(null);
        } else {
          _result.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.setUpdatedAt(null);
        } else {
          _result.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final UserProfile data) {
    // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the change back, leaving the row as it was.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is not passed on. A version that matches no id
      // updates nothing.
      __updateAdapterOfUserProfile.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UserProfile data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR IGNORE a conflicting row is skipped and the transaction still commits. The new row
      // id is not returned.
      __insertionAdapterOfUserProfile.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
