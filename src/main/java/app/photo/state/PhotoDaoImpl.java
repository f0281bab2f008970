/*
 * Stores PhotoEntity rows in SQLite through Room. insert writes one row inside its own
 * transaction. Each read binds its arguments into a pooled RoomSQLiteQuery and runs it through
 * DBUtil. The list reads share the query helper, which maps cursor columns back onto PhotoEntity;
 * indexOf reads a single count instead. Every call first asserts that it is not inside a
 * suspending transaction.
 */
package app.photo.state;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.profile.photo.data.PhotoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed store of PhotoEntity rows in profile_photo_table, keyed by time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoDaoImpl implements PhotoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PhotoEntity> __insertionAdapterOfPhotoEntity;

  public PhotoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoEntity = new EntityInsertionAdapter<PhotoEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row whose key matches an existing row replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `profile_photo_table` (`time`,`url`,`status`,`progress`,`path`,`md5`,`uid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoEntity value) {
        // Placeholders are bound by 1-based position in the column order of the INSERT above, so
        // reordering columns there means reordering these binds.
        stmt.bindLong(1, value.getTime());
        stmt.bindString(2, value.getUrl());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getProgress());
        // bindString rejects null, so a missing path is bound as SQL NULL; the other string fields
        // are bound as they are.
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        stmt.bindString(6, value.getMd5());
        stmt.bindLong(7, value.getUid());
      }
    };
  }

  // No type converters are needed, because every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PhotoEntity photo) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only when setTransactionSuccessful was reached,
    // so an exception from the insert rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoEntity.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PhotoEntity findByNameAndTime(final String name, final long time) {
    // Matches md5 against name together with time; LIMIT 1 keeps the first match, and an empty
    // result gives null.
    final String _sql = "SELECT * FROM profile_photo_table WHERE md5 = ? AND time = ? LIMIT 1";
    // acquire takes a statement from a shared pool sized for 2 arguments; the query helper
    // releases it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, name);
    _statement.bindLong(2, time);
    final List<PhotoEntity> _list = query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<PhotoEntity> listByTime(final long time) {
    final String _sql = "SELECT * FROM profile_photo_table WHERE time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, time);
    return query(_statement);
  }

  // The photo's place in time order: how many rows are older than it.
  @Override
  public int indexOf(final PhotoEntity photo) {
    // Counts rows with a strictly smaller time: times 10, 20 and 30 give the row at 20 the index
    // 1. Rows with the same time are not counted, so equal times share an index.
    final String _sql = "SELECT COUNT(*) FROM profile_photo_table WHERE time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, photo.getTime());
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row; the 0 fallback covers a cursor that has none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      // The cursor is closed and the statement returned to the pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  private List<PhotoEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop; a missing column throws rather
      // than reading the wrong one.
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final List<PhotoEntity> _result = new ArrayList<PhotoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow PhotoEntity's constructor order: time, url, status, progress, path,
        // md5, uid. path stays null when its column is NULL.
        _result.add(new PhotoEntity(_cursor.getLong(_cursorIndexOfTime),
            _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfStatus),
            _cursor.getInt(_cursorIndexOfProgress),
            _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath),
            _cursor.getString(_cursorIndexOfMd5), _cursor.getLong(_cursorIndexOfUid)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
