/*
 * Maps Post objects to and from the Post table. Each write runs in its own transaction on the
 * shared RoomDatabase. Each read acquires a RoomSQLiteQuery, walks a cursor and releases both in
 * finally. Row reads all funnel through queryPosts, which looks columns up by name, while inserts
 * and updates bind by position through bindPost.
 */
package com.garmevex.jiya.data.expression;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmevex.jiya.data.converter.NullSafeListConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the Post table. `count` is the generated key; the topic lists are stored
 * comma-joined through NullSafeListConverter. Drafts are the rows whose published flag is 0; every
 * other list and count reads published posts only.
 */
public final class PostDao_Impl implements PostDao {
  /**
   * The column order fixes the placeholder positions bindPost fills, from 1 for count through 16
   * for postLanguage.
   */
  private static final String COLUMNS = "`count`,`backgroundColor`,`textAlignment`,`createdAt`,`lastModified`,`userName`,`topicIds`,`topics`,`userEmail`,`postTitle`,`postContent`,`fontType`,`published`,`postImage`,`postType`,`postLanguage`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  private final EntityDeletionOrUpdateAdapter<Post> __updateAdapterOfPost;

  private final SharedSQLiteStatement __preparedStmtOfDeletePost;

  /**
   * One converter instance serves every bind and every read of the two topic columns.
   */
  private final NullSafeListConverter __nullSafeListConverter = new NullSafeListConverter();

  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT: a post whose nonzero count already exists makes the insert throw rather
    // than overwrite that row.
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a count of 0, a post with no row yet, into NULL, so the table assigns one.
        return "INSERT OR ABORT INTO `Post` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        bindPost(stmt, value);
      }
    };
    this.__updateAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // Sets all sixteen columns, count included, then takes the key for WHERE at placeholder
        // 17.
        return "UPDATE OR ABORT `Post` SET `count` = ?,`backgroundColor` = ?,`textAlignment` = ?,`createdAt` = ?,`lastModified` = ?,`userName` = ?,`topicIds` = ?,`topics` = ?,`userEmail` = ?,`postTitle` = ?,`postContent` = ?,`fontType` = ?,`published` = ?,`postImage` = ?,`postType` = ?,`postLanguage` = ? WHERE `count` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        bindPost(stmt, value);
        // Binding the same count here as at index 1 keeps the row's key unchanged while every
        // other column is replaced.
        stmt.bindLong(17, value.getCount());
      }
    };
    this.__preparedStmtOfDeletePost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One shared statement, reused across deletePost calls; it must be released after each
        // use.
        return "DELETE FROM `Post` WHERE `count` = ?";
      }
    };
  }

  /**
   * Shared by insert and update, so both write the same mapping. For example, a published post
   * binds 1 at index 13 and a draft binds 0.
   */
  private void bindPost(SupportSQLiteStatement stmt, Post value) {
    stmt.bindLong(1, value.getCount());
    bindText(stmt, 2, value.getBackgroundColor());
    bindText(stmt, 3, value.getTextAlignment());
    bindText(stmt, 4, value.getCreatedAt());
    bindText(stmt, 5, value.getLastModified());
    bindText(stmt, 6, value.getUserName());
    bindText(stmt, 7, __nullSafeListConverter.joinToString(value.getTopicIds()));
    bindText(stmt, 8, __nullSafeListConverter.joinToString(value.getTopics()));
    bindText(stmt, 9, value.getUserEmail());
    bindText(stmt, 10, value.getPostTitle());
    bindText(stmt, 11, value.getPostContent());
    bindText(stmt, 12, value.getFontType());
    // Stored as 1 or 0, which the published = 1 and published = 0 filters in the reads depend on.
    stmt.bindLong(13, value.getPublished() ? 1 : 0);
    bindText(stmt, 14, value.getPostImage());
    bindText(stmt, 15, value.getPostType());
    bindText(stmt, 16, value.getPostLanguage());
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Checks isNull first, so a NULL column yields null, matching how bindText writes a null string.
   */
  private static String readText(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Returns the generated count of the new row.
   */
  @Override
  public long insertPost(final Post post) {
    // Room's check that this blocking call is not made inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Since count is an INTEGER PRIMARY KEY, it aliases the rowid, so the id returned here is
      // the generated count.
      long _result = __insertionAdapterOfPost.insertAndReturnId(post);
      // An exception skips this call, so endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose count is the post's; no row matching changes nothing.
   */
  @Override
  public void updatePost(final Post post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPost.handle(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Post> getAllPosts() {
    // Returns published posts only, with no ORDER BY, so the order is whatever SQLite yields.
    return queryPosts("SELECT * FROM `Post` WHERE `published` = 1", null);
  }

  @Override
  public List<Post> getPostsByCategory(final String category) {
    // category is compared with postType through SQLite's = on TEXT, which is exact and
    // case-sensitive.
    return queryPosts("SELECT * FROM `Post` WHERE `published` = 1 AND `postType` = ?", category);
  }

  @Override
  public List<Post> getDrafts() {
    // Every unpublished row counts as a draft, with no filter on user.
    return queryPosts("SELECT * FROM `Post` WHERE `published` = 0", null);
  }

  /**
   * Null when no row has that count.
   */
  @Override
  public Post getPostById(final Integer id) {
    // A null id binds NULL, and count = NULL matches no row, so the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Post` WHERE `count` = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    List<Post> _posts = queryPosts(_statement);
    // count is the key, so at most one row comes back.
    return _posts.isEmpty() ? null : _posts.get(0);
  }

  @Override
  public void deletePost(final Integer id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after the transaction ends,
    // so it is free for the next call even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePost.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePost.release(_stmt);
    }
  }

  @Override
  public void deletePosts(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // Builds one IN list with a placeholder per id; for example, ids [3, 7] give DELETE FROM
    // `Post` WHERE `count` IN (?,?), bound with 3 and 7.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `Post` WHERE `count` IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // Compiled fresh on each call, because the number of placeholders depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds NULL, which IN never matches, so that entry deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The type of each published post, one entry per post.
   */
  @Override
  public List<String> getPostTypes() {
    // Duplicates are kept: three published posts of one type give that type three times.
    return queryStrings("SELECT `postType` FROM `Post` WHERE `published` = 1");
  }

  /**
   * The language of each published post, one entry per post.
   */
  @Override
  public List<String> getLanguages() {
    return queryStrings("SELECT `postLanguage` FROM `Post` WHERE `published` = 1");
  }

  /**
   * Each published post's topics as stored, comma-joined.
   */
  @Override
  public List<String> getTags() {
    return queryStrings("SELECT `topics` FROM `Post` WHERE `published` = 1");
  }

  @Override
  public int getPostCount() {
    // COUNT(*) always yields one row; the fallback of 0 covers only a cursor with none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `Post` WHERE `published` = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads column 0 of each row as a string or null; the query must take no arguments, since
   * acquire is sized for zero.
   */
  private List<String> queryStrings(String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readText(_cursor, 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * arg, when not null, fills the query's one placeholder.
   */
  private List<Post> queryPosts(String sql, String arg) {
    // The argument count follows arg, 0 when it is null and 1 otherwise, so sql must have a
    // placeholder exactly when arg is given.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, arg == null ? 0 : 1);
    if (arg != null) {
      _statement.bindString(1, arg);
    }
    return queryPosts(_statement);
  }

  private List<Post> queryPosts(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; a missing column throws rather than
      // reading the wrong one.
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlignment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfTopicIds = CursorUtil.getColumnIndexOrThrow(_cursor, "topicIds");
      final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfFontType = CursorUtil.getColumnIndexOrThrow(_cursor, "fontType");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfPostImage = CursorUtil.getColumnIndexOrThrow(_cursor, "postImage");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
      final int _cursorIndexOfPostLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "postLanguage");
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Post _item = new Post();
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setBackgroundColor(readText(_cursor, _cursorIndexOfBackgroundColor));
        _item.setTextAlignment(readText(_cursor, _cursorIndexOfTextAlignment));
        _item.setCreatedAt(readText(_cursor, _cursorIndexOfCreatedAt));
        _item.setLastModified(readText(_cursor, _cursorIndexOfLastModified));
        _item.setUserName(readText(_cursor, _cursorIndexOfUserName));
        // Stored text is split back into lists by the same converter that joined it in bindPost.
        _item.setTopicIds(__nullSafeListConverter.splitToList(readText(_cursor, _cursorIndexOfTopicIds)));
        _item.setTopics(__nullSafeListConverter.splitToList(readText(_cursor, _cursorIndexOfTopics)));
        _item.setUserEmail(readText(_cursor, _cursorIndexOfUserEmail));
        _item.setPostTitle(readText(_cursor, _cursorIndexOfPostTitle));
        _item.setPostContent(readText(_cursor, _cursorIndexOfPostContent));
        _item.setFontType(readText(_cursor, _cursorIndexOfFontType));
        // Any nonzero published value reads as true.
        _item.setPublished(_cursor.getInt(_cursorIndexOfPublished) != 0);
        _item.setPostImage(readText(_cursor, _cursorIndexOfPostImage));
        _item.setPostType(readText(_cursor, _cursorIndexOfPostType));
        _item.setPostLanguage(readText(_cursor, _cursorIndexOfPostLanguage));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
