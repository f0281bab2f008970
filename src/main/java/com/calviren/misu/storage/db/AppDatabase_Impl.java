/*
 * Builds the SQLite open helper behind AppDatabase on Room's RoomOpenHelper. On a new file it
 * creates four entity tables plus Room's master table holding the identity hash. On later opens
 * each table's columns are compared with what its entity expects. The invalidation tracker watches
 * the same four tables, clearAllTables empties them in one transaction, and each DAO getter builds
 * its implementation once and then returns it on every call.
 */
package com.calviren.misu.storage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.music.db.MusicDaoImpl;
import app.music.db.MusicListStorage;
import app.photo.state.PhotoDao;
import app.photo.state.PhotoDaoImpl;
import app.time.SplashDaoImpl;
import app.time.TimeRangeStore;
import follow.guide.db.FollowGuideDaoImpl;
import follow.guide.db.RoomListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up for AppDatabase: schema version 3 with the music,
 * splash_table, profile_photo_table and follow_guide_table tables. The last three match the tables
 * that DatabaseMigrations creates, so a migrated database passes the schema check.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is created once, on first request. The fields are volatile so a thread sees an
  // instance that another thread published under the lock.
  private volatile PhotoDao _photoDao;

  private volatile RoomListener _roomListener;

  private volatile MusicListStorage _musicListStorage;

  private volatile TimeRangeStore _timeRangeStore;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 and the identity hash go to RoomOpenHelper, which compares them with what the file
    // stores to choose between creating, migrating and validating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo columns built in
        // onValidateSchema, or an opened database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`audioId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `album` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` INTEGER NOT NULL, `hasAlbumIcon` INTEGER NOT NULL, `path` TEXT NOT NULL, `url` TEXT NOT NULL, `addTime` INTEGER NOT NULL, PRIMARY KEY(`audioId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `splash_table` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Any column declared here without NOT NULL is nullable, and onValidateSchema must mark
        // the same columns nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_photo_table` (`time` INTEGER NOT NULL, `url` TEXT NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `path` TEXT, `md5` TEXT NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `follow_guide_table` (`roomId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`roomId`))");
        // This is Room's own table: one row, with id 42, holding the identity hash that later
        // opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '951688bc59b28889a0d976cda3470de3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped, not room_master_table. The registered callbacks
        // are then told of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `music`");
        _db.execSQL("DROP TABLE IF EXISTS `splash_table`");
        _db.execSQL("DROP TABLE IF EXISTS `profile_photo_table`");
        _db.execSQL("DROP TABLE IF EXISTS `follow_guide_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Lets each registered callback act on a freshly created database, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // a callback can already work through Room.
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
        // Drops any FTS sync triggers before migrations run; none of the four tables here is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map lists a table's columns by name, type, NOT NULL flag and primary-key position
        // (1 for the key, 0 otherwise), with no default value and all created from the entity.
        final HashMap<String, TableInfo.Column> _columnsMusic = new HashMap<String, TableInfo.Column>(10);
        _columnsMusic.put("audioId", new TableInfo.Column("audioId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("hasAlbumIcon", new TableInfo.Column("hasAlbumIcon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Tables are checked in order, and the first mismatch is returned at once, so later tables
        // are not checked.
        final RoomOpenHelper.ValidationResult _resultMusic = validate(_db, "music", "app.music.model.MusicItem", _columnsMusic);
        if (!_resultMusic.isValid) {
          return _resultMusic;
        }
        final HashMap<String, TableInfo.Column> _columnsSplashTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSplashTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplashTable.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultSplashTable = validate(_db, "splash_table", "app.time.TimeRange", _columnsSplashTable);
        if (!_resultSplashTable.isValid) {
          return _resultSplashTable;
        }
        final HashMap<String, TableInfo.Column> _columnsProfilePhotoTable = new HashMap<String, TableInfo.Column>(7);
        _columnsProfilePhotoTable.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoTable.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the only column with the NOT NULL flag false, matching its nullable declaration
        // in createAllTables.
        _columnsProfilePhotoTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoTable.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultProfilePhotoTable = validate(_db, "profile_photo_table", "app.profile.photo.data.PhotoEntity", _columnsProfilePhotoTable);
        if (!_resultProfilePhotoTable.isValid) {
          return _resultProfilePhotoTable;
        }
        final HashMap<String, TableInfo.Column> _columnsFollowGuideTable = new HashMap<String, TableInfo.Column>(3);
        _columnsFollowGuideTable.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowGuideTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowGuideTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last table's result is returned directly, valid or not.
        return validate(_db, "follow_guide_table", "follow.guide.db.FollowGuideEntity", _columnsFollowGuideTable);
      }
    }, "951688bc59b28889a0d976cda3470de3", "951688bc59b28889a0d976cda3470de3");
    // The helper opens the configured file name with the callback above; the configuration's
    // factory decides which SQLite helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Compares one table as found in the file with the columns expected for its entity.
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table,
      String entity, HashMap<String, TableInfo.Column> columns) {
    // The expected table has the given columns, no foreign keys and no indices. TableInfo.read
    // gets the same facts from the file, and equals compares the two.
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    if (!_info.equals(_existing)) {
      // The message names the table and entity, then lists expected and found; for example, a
      // music mismatch begins with music(app.music.model.MusicItem).
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so the tracker watches just the four entity tables by
    // name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "music","splash_table","profile_photo_table","follow_guide_table");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting every row blocks the caller.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `music`");
      _db.execSQL("DELETE FROM `splash_table`");
      _db.execSQL("DELETE FROM `profile_photo_table`");
      _db.execSQL("DELETE FROM `follow_guide_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when a delete fails. A full WAL checkpoint writes the changes into the main
      // file, and VACUUM runs only when no outer transaction is open, since SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is mapped to the converters its implementation needs, keyed by the same
    // interface type the getters return.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PhotoDao.class, PhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RoomListener.class, FollowGuideDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MusicListStorage.class, MusicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TimeRangeStore.class, SplashDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PhotoDao getPreferenceDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the re-check under the
    // lock makes sure only one PhotoDaoImpl is built.
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        if(_photoDao == null) {
          _photoDao = new PhotoDaoImpl(this);
        }
        return _photoDao;
      }
    }
  }

  @Override
  public RoomListener followGuideDao() {
    // Uses the same double-checked pattern, building FollowGuideDaoImpl once.
    if (_roomListener != null) {
      return _roomListener;
    } else {
      synchronized(this) {
        if(_roomListener == null) {
          _roomListener = new FollowGuideDaoImpl(this);
        }
        return _roomListener;
      }
    }
  }

  @Override
  public MusicListStorage getMusicListStorage() {
    // Uses the same double-checked pattern, building MusicDaoImpl once.
    if (_musicListStorage != null) {
      return _musicListStorage;
    } else {
      synchronized(this) {
        if(_musicListStorage == null) {
          _musicListStorage = new MusicDaoImpl(this);
        }
        return _musicListStorage;
      }
    }
  }

  @Override
  public TimeRangeStore getSplashRecordDao() {
    // Uses the same double-checked pattern, building SplashDaoImpl once.
    if (_timeRangeStore != null) {
      return _timeRangeStore;
    } else {
      synchronized(this) {
        if(_timeRangeStore == null) {
          _timeRangeStore = new SplashDaoImpl(this);
        }
        return _timeRangeStore;
      }
    }
  }
}
