/*
 * Persists TimeRange values in splash_table through Room. save writes one range inside a
 * transaction, and findById reads one back. Start maps to the id column and end to showTime, so
 * ranges are found by their start.
 */
package app.time;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class SplashDaoImpl implements TimeRangeStore {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<TimeRange> __insertionAdapterOfTimeRange;

  public SplashDaoImpl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfTimeRange = new EntityInsertionAdapter<TimeRange>(db) {
      @Override
      public String createQuery() {
        // On a constraint conflict, the existing row is removed and the new one inserted instead
        // of the statement failing.
        return "INSERT OR REPLACE INTO `splash_table` (`id`,`showTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeRange value) {
        // Range start is bound to id and end to showTime; findById reads them back in the same
        // mapping.
        stmt.bindLong(1, value.getStart());
        stmt.bindLong(2, value.getEnd());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final TimeRange range) {
    db.assertNotSuspendingTransaction();
    // An exception from insert skips setTransactionSuccessful, so endTransaction rolls the write
    // back.
    db.beginTransaction();
    try {
      __insertionAdapterOfTimeRange.insert(range);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public TimeRange findById(final long id) {
    final String _sql = "SELECT * FROM splash_table WHERE id =? LIMIT 1";
    // Pooled query with one bind slot; the finally block returns it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
      final TimeRange _result;
      // An empty cursor yields null. On a table holding only a range saved with start 5 and end 9,
      // findById(5) returns that range and findById(6) returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfId);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfShowTime);
        _result = new TimeRange(_tmpStart,_tmpEnd);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
