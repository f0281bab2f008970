/*
 * Stores and reads SessionEntity rows in session_table through one RoomDatabase. Each write method
 * wraps a single adapter call in a begin/mark-successful/end transaction, so a thrown error rolls
 * the write back. Each read binds the owner uid into a pooled statement and looks up column
 * indexes by name. It then rebuilds entities column by column, turning the uids text and
 * latest_msg_info text back into objects through the two JSON converter fields. The adapters and
 * the readers share those converter instances, so a value written by one is read back through the
 * same conversion. Every read closes its cursor and releases its statement in a finally block.
 */
package app.message.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calviren.misu.message.data.MessageContent;

import app.message.entity.SessionEntity;
import app.message.json.LongListJsonConverter;
import app.message.json.MessageContentJsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDaoImpl implements SessionDao {
  // Every adapter, transaction and query in this class runs against this database instance.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  public final EntityDeletionOrUpdateAdapter<SessionEntity> __deletionAdapterOfSessionEntity;

  public final EntityDeletionOrUpdateAdapter<SessionEntity> __updateAdapterOfSessionEntity;

  // Converts the uids list to JSON text for the uids column on insert and update, and back to a
  // list on every read.
  public final LongListJsonConverter listConverter = new LongListJsonConverter();

  // Converts the latest message content to and from the JSON text held in latest_msg_info, in both
  // the write adapters and all the readers.
  public final MessageContentJsonConverter contentConverter = new MessageContentJsonConverter();

  public SessionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column order listed here, and bind must fill them in
        // exactly that order. A conflict on a unique key replaces the existing row rather than
        // failing.
        return "INSERT OR REPLACE INTO `session_table` (`session_id`,`from_uid`,`uids`,`read_offset_msg_id`,`official_1v1_read_offset_msg_id`,`misu_1v1_read_offset_msg_id`,`latest_msg_info`,`latest_msg_time`,`is_related`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        // A null session id is bound as SQL NULL instead of being passed to bindString, which
        // rejects null.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        stmt.bindLong(2, value.getFromUid());
        // When the converter yields null, the column gets SQL NULL; otherwise the JSON text is
        // stored as is.
        final String _tmp = listConverter.toJson(value.getUids());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getReadOffsetMsgId());
        stmt.bindLong(5, value.getOfficial1V1ReadOffsetMsgId());
        stmt.bindLong(6, value.getMisu1V1ReadOffsetMsgId());
        final String _tmp_1 = contentConverter.toJson(value.getLatestMessageInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getLatestMessageTime());
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The readers
        // turn any non-zero value back into true.
        final int _tmp_2 = value.isRelated() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
      }
    };
    this.__deletionAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on session_id alone, so every other field of the passed entity is
        // ignored when deleting.
        return "DELETE FROM `session_table` WHERE `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
      }
    };
    this.__updateAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all nine columns of the row whose session_id equals the tenth parameter. With
        // OR ABORT, a constraint violation aborts this statement and the error propagates to the
        // caller's transaction.
        return "UPDATE OR ABORT `session_table` SET `session_id` = ?,`from_uid` = ?,`uids` = ?,`read_offset_msg_id` = ?,`official_1v1_read_offset_msg_id` = ?,`misu_1v1_read_offset_msg_id` = ?,`latest_msg_info` = ?,`latest_msg_time` = ?,`is_related` = ? WHERE `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        // Positions 1 to 9 are bound in the same way as the insert adapter, so both write paths
        // store identical column values for the same entity.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        stmt.bindLong(2, value.getFromUid());
        final String _tmp = listConverter.toJson(value.getUids());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getReadOffsetMsgId());
        stmt.bindLong(5, value.getOfficial1V1ReadOffsetMsgId());
        stmt.bindLong(6, value.getMisu1V1ReadOffsetMsgId());
        final String _tmp_1 = contentConverter.toJson(value.getLatestMessageInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getLatestMessageTime());
        final int _tmp_2 = value.isRelated() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // The WHERE key reuses the entity's own session id. The row therefore keeps its key, and
        // an entity whose id matches no row updates nothing.
        if (value.getSessionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSessionId());
        }
      }
    };
  }

  // Declares no converters to be supplied from outside. The two JSON converters are built directly
  // as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SessionEntity entity) {
    // Fails fast when the calling thread sits inside a suspending transaction, before a blocking
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
      // the finally block then commits, or rolls back when it was never marked.
      __insertionAdapterOfSessionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SessionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded. An entity with no matching session_id changes
      // nothing and raises no error.
      __updateAdapterOfSessionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<SessionEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SessionEntity> containers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so if any row fails, none of the rows
      // from this call remain.
      __insertionAdapterOfSessionEntity.insert(containers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SessionEntity> containers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one keyed DELETE per entity within the shared transaction. Entities whose
      // session_id is absent simply remove zero rows.
      __deletionAdapterOfSessionEntity.handleMultiple(containers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SessionEntity findSessionById(final long uid) {
    // Looks up a row by owner from_uid together with the fixed session_id text 'official_im_v2'.
    // It returns that row, or null when nothing matches.
    final String _sql = "SELECT * FROM session_table WHERE from_uid = ? AND session_id LIKE 'official_im_v2'";
    // Takes a pooled statement sized for one argument. It must be released in the finally block so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory first; null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A missing column
      // throws instead of returning a wrong index.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
      final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
      final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
      final int _cursorIndexOfMisu1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "misu_1v1_read_offset_msg_id");
      final int _cursorIndexOfLatestMsgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
      final int _cursorIndexOfLatestMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
      final int _cursorIndexOfIsRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_related");
      final SessionEntity _result;
      // Only the first row is mapped; any further matches are ignored. With no ORDER BY, SQL does
      // not fix which matching row comes first.
      if(_cursor.moveToFirst()) {
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpFromUid;
        _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUids);
        }
        final List<Long> _tmpUids;
        // The converter receives null when the column is NULL, so its handling of null decides
        // what the entity holds in that case.
        _tmpUids = listConverter.fromJson(_tmp);
        final long _tmpReadOffsetMsgId;
        _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
        final long _tmpOfficial1V1ReadOffsetMsgId;
        _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
        final long _tmpMisu1V1ReadOffsetMsgId;
        _tmpMisu1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfMisu1V1ReadOffsetMsgId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLatestMsgInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLatestMsgInfo);
        }
        final MessageContent _tmpLatestMessageInfo;
        _tmpLatestMessageInfo = contentConverter.fromJson(_tmp_1);
        final long _tmpLatestMessageTime;
        _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMsgTime);
        final boolean _tmpIsRelated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRelated);
        // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false.
        _tmpIsRelated = _tmp_2 != 0;
        // Arguments follow the constructor's parameter order, which matches the column order used
        // by the write adapters.
        _result = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpMisu1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpIsRelated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the statement is always
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionEntity findByUid(final long uid) {
    // Same single-row mapping as findSessionById, but it filters on the fixed session_id text
    // 'misu_im' for the given owner.
    final String _sql = "SELECT * FROM session_table WHERE from_uid = ? AND session_id LIKE 'misu_im'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
      final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
      final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
      final int _cursorIndexOfMisu1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "misu_1v1_read_offset_msg_id");
      final int _cursorIndexOfLatestMsgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
      final int _cursorIndexOfLatestMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
      final int _cursorIndexOfIsRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_related");
      final SessionEntity _result;
      // With no matching row, moveToFirst returns false and the method returns null instead of an
      // entity.
      if(_cursor.moveToFirst()) {
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpFromUid;
        _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUids);
        }
        final List<Long> _tmpUids;
        _tmpUids = listConverter.fromJson(_tmp);
        final long _tmpReadOffsetMsgId;
        _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
        final long _tmpOfficial1V1ReadOffsetMsgId;
        _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
        final long _tmpMisu1V1ReadOffsetMsgId;
        _tmpMisu1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfMisu1V1ReadOffsetMsgId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLatestMsgInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLatestMsgInfo);
        }
        final MessageContent _tmpLatestMessageInfo;
        _tmpLatestMessageInfo = contentConverter.fromJson(_tmp_1);
        final long _tmpLatestMessageTime;
        _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMsgTime);
        final boolean _tmpIsRelated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRelated);
        _tmpIsRelated = _tmp_2 != 0;
        _result = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpMisu1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpIsRelated);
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
  public List<SessionEntity> listByUid(final long uid) {
    // Lists every session of the owner except 'official_im_v2', newest latest_msg_time first,
    // capped at 500 rows. For example, with 620 matching rows, only the 500 with the largest times
    // are returned.
    final String _sql = "SELECT * FROM session_table WHERE from_uid = ? AND session_id != 'official_im_v2' ORDER BY latest_msg_time DESC LIMIT 500";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
      final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
      final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
      final int _cursorIndexOfMisu1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "misu_1v1_read_offset_msg_id");
      final int _cursorIndexOfLatestMsgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
      final int _cursorIndexOfLatestMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
      final int _cursorIndexOfIsRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_related");
      // The list is pre-sized to the cursor's row count. When no rows match, an empty list is
      // returned, never null.
      final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final SessionEntity _item;
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpFromUid;
        _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUids);
        }
        final List<Long> _tmpUids;
        _tmpUids = listConverter.fromJson(_tmp);
        final long _tmpReadOffsetMsgId;
        _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
        final long _tmpOfficial1V1ReadOffsetMsgId;
        _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
        final long _tmpMisu1V1ReadOffsetMsgId;
        _tmpMisu1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfMisu1V1ReadOffsetMsgId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLatestMsgInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLatestMsgInfo);
        }
        final MessageContent _tmpLatestMessageInfo;
        _tmpLatestMessageInfo = contentConverter.fromJson(_tmp_1);
        final long _tmpLatestMessageTime;
        _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMsgTime);
        final boolean _tmpIsRelated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRelated);
        _tmpIsRelated = _tmp_2 != 0;
        _item = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpMisu1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpIsRelated);
        // Items are appended in cursor order, so the list keeps the descending latest_msg_time
        // order from the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionEntity> listSessions(final long uid) {
    // Returns every row for the owner, including 'official_im_v2', with no ordering and no row
    // limit.
    final String _sql = "SELECT * FROM session_table WHERE from_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
      final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
      final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
      final int _cursorIndexOfMisu1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "misu_1v1_read_offset_msg_id");
      final int _cursorIndexOfLatestMsgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
      final int _cursorIndexOfLatestMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
      final int _cursorIndexOfIsRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_related");
      // Mapping is the same as in listByUid. The result is an empty list, not null, when the owner
      // has no sessions.
      final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionEntity _item;
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpFromUid;
        _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUids);
        }
        final List<Long> _tmpUids;
        _tmpUids = listConverter.fromJson(_tmp);
        final long _tmpReadOffsetMsgId;
        _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
        final long _tmpOfficial1V1ReadOffsetMsgId;
        _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
        final long _tmpMisu1V1ReadOffsetMsgId;
        _tmpMisu1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfMisu1V1ReadOffsetMsgId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLatestMsgInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLatestMsgInfo);
        }
        final MessageContent _tmpLatestMessageInfo;
        _tmpLatestMessageInfo = contentConverter.fromJson(_tmp_1);
        final long _tmpLatestMessageTime;
        _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMsgTime);
        final boolean _tmpIsRelated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRelated);
        _tmpIsRelated = _tmp_2 != 0;
        _item = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpMisu1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpIsRelated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors the other readers: the cursor is closed and the pooled statement released
      // whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
