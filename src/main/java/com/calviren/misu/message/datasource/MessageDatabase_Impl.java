/*
 * Room's concrete database for version 10 of the chat schema. createOpenHelper supplies a delegate
 * that creates the session, message and bubble tables on a fresh file. On a migrated file the
 * delegate checks each table's columns and indices, and it forwards open, create and
 * destructive-migration events to registered callbacks. The three DAO getters each build their
 * implementation once on first use and return that same object afterwards. clearAllTables empties
 * all three tables in one transaction and then compacts the file.
 */
package com.calviren.misu.message.datasource;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.message.dao.BubbleDaoImpl;
import app.message.dao.MessageDao;
import app.message.dao.MessageDaoImpl;
import app.message.dao.SessionDao;
import app.message.dao.SessionDaoImpl;
import app.message.dao.SessionDaoMarker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up for MessageDatabase: schema version 10 with the
 * session_table, message_table and message_bubble_table tables as DatabaseMigrations leaves them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDatabase_Impl extends MessageDatabase {
  // Stored in room_master_table on creation and passed to RoomOpenHelper, which compares it with
  // the stored value when the file is opened.
  private static final String HASH = "5f0c2d7a6b1e4f3a9c8d7e6f5a4b3c2d";

  // Volatile, so a DAO assigned under the lock is seen by getters that skip the lock.
  private volatile MessageDao _messageDao;

  private volatile SessionDao _sessionDao;

  private volatile SessionDaoMarker _bubbleDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 10 is the schema version; a file at a lower version is first run through the
    // builder's migrations and then checked by onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only the two offset columns carry DEFAULT 0, and onValidateSchema expects exactly those
        // defaults when it compares the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0,`misu_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL,`is_related` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL,`misu_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
        // The unique index allows one row per combination of session and the three message ids.
        // Inserting the same message id set twice in one session violates this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_session_id_msg_id_official_1v1_msg_id_misu_1v1_msg_id` ON `message_table` (`session_id`, `msg_id`, `official_1v1_msg_id`, `misu_1v1_msg_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_bubble_table` (`uid` INTEGER NOT NULL, `bubble_id` INTEGER NOT NULL, `res_url` TEXT NOT NULL, `save_path` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`uid`))");
        // Room keeps its identity hash in row 42 of this table and reads it back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room runs this for a destructive migration; the tables are dropped and then each
        // registered callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `session_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message_bubble_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once after createAllTables on a new file, passing the event to any callbacks given
        // to the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Sets the open database and starts change tracking for the three tables, so observing
        // queries are notified after writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers before migrations run; none of the three tables here
        // is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column entry gives the name, type, not-null flag, primary key position (1 for the
        // key, 0 otherwise) and expected default. Tables are checked in order, and the first
        // mismatch is returned.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(9);
        _columnsSession.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("from_uid", new TableInfo.Column("from_uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("uids", new TableInfo.Column("uids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("read_offset_msg_id", new TableInfo.Column("read_offset_msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default must match the DEFAULT 0 in the create statement. A migration that added
        // this column without a default would fail here.
        _columnsSession.put("official_1v1_read_offset_msg_id", new TableInfo.Column("official_1v1_read_offset_msg_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("misu_1v1_read_offset_msg_id", new TableInfo.Column("misu_1v1_read_offset_msg_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("latest_msg_info", new TableInfo.Column("latest_msg_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("latest_msg_time", new TableInfo.Column("latest_msg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("is_related", new TableInfo.Column("is_related", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Names the entity class only so that a failure message can say which type the table
        // belongs to.
        final RoomOpenHelper.ValidationResult _resultSession = validate(_db, "session_table", "app.message.entity.SessionEntity", _columnsSession, new HashSet<TableInfo.Index>(0));
        if (!_resultSession.isValid) {
          return _resultSession;
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsMessage.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("official_1v1_msg_id", new TableInfo.Column("official_1v1_msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("misu_1v1_msg_id", new TableInfo.Column("misu_1v1_msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msg_body", new TableInfo.Column("msg_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(1);
        // The flag true marks the index unique, and the column order must match the create
        // statement for the comparison to succeed.
        _indicesMessage.add(new TableInfo.Index("index_message_table_session_id_msg_id_official_1v1_msg_id_misu_1v1_msg_id", true,
            Arrays.asList("session_id", "msg_id", "official_1v1_msg_id", "misu_1v1_msg_id")));
        final RoomOpenHelper.ValidationResult _resultMessage = validate(_db, "message_table", "app.message.entity.MessageEntity", _columnsMessage, _indicesMessage);
        if (!_resultMessage.isValid) {
          return _resultMessage;
        }
        final HashMap<String, TableInfo.Column> _columnsBubble = new HashMap<String, TableInfo.Column>(4);
        _columnsBubble.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBubble.put("bubble_id", new TableInfo.Column("bubble_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBubble.put("res_url", new TableInfo.Column("res_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the SQL literal '' with its quotes, matching DEFAULT '' in the
        // create statement.
        _columnsBubble.put("save_path", new TableInfo.Column("save_path", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        return validate(_db, "message_bubble_table", "app.message.entity.BubbleEntity", _columnsBubble, new HashSet<TableInfo.Index>(0));
      }
    }, HASH, HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Compares one table as found in the file with the columns and indices expected for its entity.
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table,
      String entity, HashMap<String, TableInfo.Column> columns, HashSet<TableInfo.Index> indices) {
    // No foreign keys are expected on any of the three tables.
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), indices);
    // Reads the table's actual columns, indices and keys from the open file.
    final TableInfo _existing = TableInfo.read(_db, table);
    // Any difference makes opening fail, and the message lists the expected and the found layout
    // side by side.
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_table","message_table","message_bubble_table");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread because clearing and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `session_table`");
      _db.execSQL("DELETE FROM `message_table`");
      _db.execSQL("DELETE FROM `message_bubble_table`");
      // All three deletes commit together or not at all.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even if a delete failed, moving write-ahead-log pages into the main
      // file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot vacuum inside a transaction, so if this call ran within an outer
      // transaction, compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the converters its implementation needs, so Room can check that the
    // builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SessionDaoMarker.class, BubbleDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MessageDao getMessageDao() {
    // The fast path skips the lock once the DAO exists.
    if (_messageDao != null) {
      return _messageDao;
    }
    synchronized(this) {
      // Checked again under the lock, because another thread may have built the DAO while this one
      // waited.
      if (_messageDao == null) {
        _messageDao = new MessageDaoImpl(this);
      }
      return _messageDao;
    }
  }

  @Override
  public SessionDao getEventDao() {
    // The same build-once steps as getMessageDao, here producing a SessionDaoImpl.
    if (_sessionDao != null) {
      return _sessionDao;
    }
    synchronized(this) {
      if (_sessionDao == null) {
        _sessionDao = new SessionDaoImpl(this);
      }
      return _sessionDao;
    }
  }

  @Override
  public SessionDaoMarker getStatusDao() {
    // The same build-once steps, here returning a BubbleDaoImpl typed as SessionDaoMarker.
    if (_bubbleDao != null) {
      return _bubbleDao;
    }
    synchronized(this) {
      if (_bubbleDao == null) {
        _bubbleDao = new BubbleDaoImpl(this);
      }
      return _bubbleDao;
    }
  }
}
