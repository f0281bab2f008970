/*
 * Reads and writes follow_guide_table through Room. insert writes one entity in its own
 * transaction, through the insertion adapter built in the constructor. getFollowGuide looks up the
 * row for a user and a room with a pooled query. Both methods use the database held in __db, and
 * both refuse to run inside a suspending transaction.
 */
package follow.guide.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed store of follow_guide_table; one row per roomId, a later insert for the same room
 * replaces it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FollowGuideDaoImpl implements RoomListener {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FollowGuideEntity> __insertionAdapterOfFollowGuideEntity;

  public FollowGuideDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowGuideEntity = new EntityInsertionAdapter<FollowGuideEntity>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a row whose roomId is already stored takes the old row's place,
        // even when uid differs.
        return "INSERT OR REPLACE INTO `follow_guide_table` (`roomId`,`time`,`uid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowGuideEntity value) {
        stmt.bindLong(1, value.getRoomId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getUid());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FollowGuideEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFollowGuideEntity.insert(item);
      // Success is marked before endTransaction commits, and if insert throws, this step is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FollowGuideEntity getFollowGuide(final long uid, final long roomId) {
    // Both uid and roomId must match, so a row for room 5 stored with uid 7 gives null for uid 8
    // and room 5.
    final String _sql = "SELECT * FROM follow_guide_table WHERE uid = ? AND roomId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, uid);
    _statement.bindLong(2, roomId);
    __db.assertNotSuspendingTransaction();
    // Passing false returns the cursor as it is, not copied, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final FollowGuideEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new FollowGuideEntity(_cursor.getLong(_cursorIndexOfRoomId),
            _cursor.getLong(_cursorIndexOfTime), _cursor.getLong(_cursorIndexOfUid));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This runs even when reading throws, so the cursor is always closed and the pooled
      // statement returned.
      _cursor.close();
      _statement.release();
    }
  }
}
