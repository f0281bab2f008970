/*
 * Reads and writes message rows in the `message_table` SQLite table through a Room database. One
 * insert adapter built in the constructor does every write, inside a transaction that commits only
 * if the insert finishes. Each query method binds its arguments to a pooled statement and maps
 * cursor columns by name into `MessageEntity` objects, then closes the cursor and releases the
 * statement. Four of the read methods build those entities the same way: the three string columns
 * are read as null when stored as NULL, and the five long columns are read directly.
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

import app.message.entity.MessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageDaoImpl implements MessageDao {
    /**
     * The database that every query and transaction in this class runs against.
     */
    public final RoomDatabase db;

    /**
     * Does all writes for `update` and `insertAll`; its statement replaces a conflicting row
     * instead of failing.
     */
    public final EntityInsertionAdapter<MessageEntity> insertionAdapter;

    /**
     * Deletes a row by matching only its `primaryKey` column; the entity's other fields play no
     * part in which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<MessageEntity> deletionOrUpdateAdapter;

    public MessageDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete any existing row that conflicts on a key or
                // unique constraint before inserting, so writing the same key twice leaves one row
                // holding the newer values.
                return "INSERT OR REPLACE INTO `message_table` (`primaryKey`,`session_id`,`msg_id`,`official_1v1_msg_id`,`misu_1v1_msg_id`,`msg_body`,`timestamp`,`sender`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // Placeholders are numbered from 1 in the same order as the column list above; a
                // null string is bound as SQL NULL rather than passed to `bindString`.
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
                if (value.getSessionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSessionId());
                }
                // The long fields are primitives and cannot be null, so they are always bound as
                // numbers; an unset id is stored as 0, not NULL.
                stmt.bindLong(3, value.getMsgId());
                stmt.bindLong(4, value.getOfficial1V1MsgId());
                stmt.bindLong(5, value.getMisu1V1MsgId());
                if (value.getMsgBody() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMsgBody());
                }
                stmt.bindLong(7, value.getTimestamp());
                stmt.bindLong(8, value.getSender());
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `message_table` WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // Binding NULL here matches no row, because `primaryKey = NULL` is never true in
                // SQL.
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
            }
        };
    }

    /**
     * Every column maps to a String or a long, which SQLite stores natively, so no converter
     * classes are needed.
     */
    public static List<java.lang.Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public MessageEntity findById(final long id) {
        // Matches `id` against `official_1v1_msg_id`, not the primary key. With no ORDER BY, if
        // several rows share that value, whichever row SQLite returns first is used.
        final String _sql = "SELECT * FROM message_table WHERE official_1v1_msg_id = ?";
        // Takes a pooled statement sized for one argument; it must be released in the finally
        // block below, or it never returns to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Room's check that this blocking call is not made while a suspending transaction is open
        // on this thread.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before reading rows, so the column
            // order of `SELECT *` does not matter; a missing column throws here.
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfOfficial1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_msg_id");
            final int _cursorIndexOfMisu1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "misu_1v1_msg_id");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_body");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            final MessageEntity _result;
            // An empty result makes `moveToFirst` return false, so callers get null rather than an
            // exception.
            if (_cursor.moveToFirst()) {
                final String _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                }
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                final long _tmpMsgId;
                _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                final long _tmpOfficial1V1MsgId;
                _tmpOfficial1V1MsgId = _cursor.getLong(_cursorIndexOfOfficial1V1MsgId);
                final long _tmpMisu1V1MsgId;
                _tmpMisu1V1MsgId = _cursor.getLong(_cursorIndexOfMisu1V1MsgId);
                final String _tmpMsgBody;
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmpMsgBody = null;
                } else {
                    _tmpMsgBody = _cursor.getString(_cursorIndexOfMsgBody);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpSender;
                _tmpSender = _cursor.getLong(_cursorIndexOfSender);
                _result = new MessageEntity(_tmpPrimaryKey,_tmpSessionId,_tmpMsgId,_tmpOfficial1V1MsgId,_tmpMisu1V1MsgId,_tmpMsgBody,_tmpTimestamp,_tmpSender);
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
    public MessageEntity findByPrimaryKey(String primaryKey) {
        // Treats the argument as a session id and returns that session's row with the highest
        // `msg_id`; for rows with `msg_id` 3, 7 and 5 it returns the row with 7.
        final String _sql = "SELECT * FROM message_table WHERE session_id = ? order by msg_id DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and `session_id = NULL` matches nothing, so the method then
        // returns null.
        if (primaryKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, primaryKey);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfOfficial1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_msg_id");
            final int _cursorIndexOfMisu1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "misu_1v1_msg_id");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_body");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                }
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                final long _tmpMsgId;
                _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                final long _tmpOfficial1V1MsgId;
                _tmpOfficial1V1MsgId = _cursor.getLong(_cursorIndexOfOfficial1V1MsgId);
                final long _tmpMisu1V1MsgId;
                _tmpMisu1V1MsgId = _cursor.getLong(_cursorIndexOfMisu1V1MsgId);
                final String _tmpMsgBody;
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmpMsgBody = null;
                } else {
                    _tmpMsgBody = _cursor.getString(_cursorIndexOfMsgBody);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpSender;
                _tmpSender = _cursor.getLong(_cursorIndexOfSender);
                _result = new MessageEntity(_tmpPrimaryKey,_tmpSessionId,_tmpMsgId,_tmpOfficial1V1MsgId,_tmpMisu1V1MsgId,_tmpMsgBody,_tmpTimestamp,_tmpSender);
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
    public List<MessageEntity> listLatest(String sessionId, int size) {
        // Same filter and ordering as the single-row lookup above, but the row count is capped by
        // the caller's `size` instead of 1.
        final String _sql = "SELECT * FROM message_table WHERE session_id = ? order by msg_id DESC limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (sessionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sessionId);
        }
        _argIndex = 2;
        // LIMIT is bound as a number: a `size` of 0 returns an empty list, and in SQLite a
        // negative limit means no limit at all.
        _statement.bindLong(_argIndex, size);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfOfficial1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_msg_id");
            final int _cursorIndexOfMisu1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "misu_1v1_msg_id");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_body");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            // Sizes the list to the cursor's row count so it does not have to grow while rows are
            // added.
            final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
            // The cursor starts before the first row, so `moveToNext` visits every row, keeping
            // the descending `msg_id` order of the query.
            while(_cursor.moveToNext()) {
                final MessageEntity _item;
                final String _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                }
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                final long _tmpMsgId;
                _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                final long _tmpOfficial1V1MsgId;
                _tmpOfficial1V1MsgId = _cursor.getLong(_cursorIndexOfOfficial1V1MsgId);
                final long _tmpMisu1V1MsgId;
                _tmpMisu1V1MsgId = _cursor.getLong(_cursorIndexOfMisu1V1MsgId);
                final String _tmpMsgBody;
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmpMsgBody = null;
                } else {
                    _tmpMsgBody = _cursor.getString(_cursorIndexOfMsgBody);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpSender;
                _tmpSender = _cursor.getLong(_cursorIndexOfSender);
                _item = new MessageEntity(_tmpPrimaryKey,_tmpSessionId,_tmpMsgId,_tmpOfficial1V1MsgId,_tmpMisu1V1MsgId,_tmpMsgBody,_tmpTimestamp,_tmpSender);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(MessageEntity message) {
        // Writes through the insert-or-replace adapter, so a message whose key is not stored yet
        // is inserted rather than ignored.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // If the insert throws, `setTransactionSuccessful` is skipped, and ending the
            // transaction rolls the write back.
            insertionAdapter.insert(message);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<MessageEntity> messages) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any element also
            // undoes the rows written before it.
            insertionAdapter.insert(messages);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<MessageEntity> queryMessages(String sessionId, long currentMsgId,
            long currentOfficialMessageMsgId, long currentMisuMsgId, int size) {
        // All three id bounds must hold at once. With ids 50, 10 and 0 and `size` 20, it returns
        // up to 20 rows of that session with `msg_id` ≤ 50, `official_1v1_msg_id` ≤ 10 and
        // `misu_1v1_msg_id` ≤ 0, sorted by `msg_id` first; the other two ids only break ties.
        final String _sql = "SELECT * FROM message_table WHERE session_id = ? AND msg_id <= ? AND official_1v1_msg_id <= ? AND misu_1v1_msg_id <= ? order by msg_id DESC, official_1v1_msg_id DESC,misu_1v1_msg_id DESC limit ?";
        // Five placeholders: the session id, the three upper bounds, and the limit, bound below in
        // that order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (sessionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sessionId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, currentMsgId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, currentOfficialMessageMsgId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, currentMisuMsgId);
        _argIndex = 5;
        // The same LIMIT rules apply as in `listLatest`: 0 yields no rows, and a negative value
        // yields every matching row.
        _statement.bindLong(_argIndex, size);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfOfficial1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_msg_id");
            final int _cursorIndexOfMisu1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "misu_1v1_msg_id");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_body");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
            // Rows are appended in cursor order, so the list keeps the three-key descending sort
            // of the query.
            while(_cursor.moveToNext()) {
                final MessageEntity _item;
                final String _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                }
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                final long _tmpMsgId;
                _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                final long _tmpOfficial1V1MsgId;
                _tmpOfficial1V1MsgId = _cursor.getLong(_cursorIndexOfOfficial1V1MsgId);
                final long _tmpMisu1V1MsgId;
                _tmpMisu1V1MsgId = _cursor.getLong(_cursorIndexOfMisu1V1MsgId);
                final String _tmpMsgBody;
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmpMsgBody = null;
                } else {
                    _tmpMsgBody = _cursor.getString(_cursorIndexOfMsgBody);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpSender;
                _tmpSender = _cursor.getLong(_cursorIndexOfSender);
                _item = new MessageEntity(_tmpPrimaryKey,_tmpSessionId,_tmpMsgId,_tmpOfficial1V1MsgId,_tmpMisu1V1MsgId,_tmpMsgBody,_tmpTimestamp,_tmpSender);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor is closed and the statement
            // goes back to the pool on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
