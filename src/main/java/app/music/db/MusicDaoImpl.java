/*
 * Stores MusicItem records in the music table of a Room database and reads them back. The
 * constructor builds three statement adapters that bind a MusicItem's fields to SQL parameters:
 * insert-or-replace, delete by audioId and update by audioId. Each write method hands its items to
 * one adapter inside its own transaction. getItems maps query rows back into new MusicItem
 * objects. Null strings are stored as SQL NULL and read back as null, and the storage methods run
 * synchronously on the calling thread.
 */
package app.music.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.music.model.MusicItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicDaoImpl implements MusicListStorage {
  // The adapters prepare their statements on this database, and the methods run their queries and
  // transactions against it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MusicItem> __insertionAdapterOfMusicItem;

  public final EntityDeletionOrUpdateAdapter<MusicItem> __deletionAdapterOfMusicItem;

  public final EntityDeletionOrUpdateAdapter<MusicItem> __updateAdapterOfMusicItem;

  public MusicDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicItem = new EntityInsertionAdapter<MusicItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is deleted and this
        // item is written in its place, rather than the insert failing.
        return "INSERT OR REPLACE INTO `music` (`audioId`,`albumId`,`album`,`title`,`artist`,`duration`,`hasAlbumIcon`,`path`,`url`,`addTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MusicItem entity) {
        // Parameter positions follow the column list in the query, 1 for audioId through 10 for
        // addTime; changing one side means changing the other.
        statement.bindLong(1, entity.getAudioId());
        statement.bindLong(2, entity.getAlbumId());
        if (entity.getAlbum() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAlbum());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getArtist() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getArtist());
        }
        statement.bindLong(6, entity.getDuration());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
        // getItems turns any non-zero value back into true.
        final int _tmp = entity.getHasAlbumIcon() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPath());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
        statement.bindLong(10, entity.getAddTime());
      }
    };
    this.__deletionAdapterOfMusicItem = new EntityDeletionOrUpdateAdapter<MusicItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the item's audioId is used, so any item carrying that id deletes the row, whatever
        // its other fields hold.
        return "DELETE FROM `music` WHERE `audioId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MusicItem entity) {
        statement.bindLong(1, entity.getAudioId());
      }
    };
    this.__updateAdapterOfMusicItem = new EntityDeletionOrUpdateAdapter<MusicItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint failure throws and undoes this statement. A WHERE clause
        // that matches no row leaves the table unchanged and raises no error.
        return "UPDATE OR ABORT `music` SET `audioId` = ?,`albumId` = ?,`album` = ?,`title` = ?,`artist` = ?,`duration` = ?,`hasAlbumIcon` = ?,`path` = ?,`url` = ?,`addTime` = ? WHERE `audioId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MusicItem entity) {
        statement.bindLong(1, entity.getAudioId());
        statement.bindLong(2, entity.getAlbumId());
        if (entity.getAlbum() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAlbum());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getArtist() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getArtist());
        }
        statement.bindLong(6, entity.getDuration());
        final int _tmp = entity.getHasAlbumIcon() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPath());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
        statement.bindLong(10, entity.getAddTime());
        // Parameter 11 fills the WHERE clause with the same audioId as parameter 1, so the row is
        // matched by its key and the key is rewritten to its current value.
        statement.bindLong(11, entity.getAudioId());
      }
    };
  }

  // Empty, because every stored field is bound as a long or a String, which SQLite handles
  // directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The transaction begins only after the check for a suspending transaction.
  // setTransactionSuccessful must run before endTransaction or the insert is rolled back, which is
  // what happens when insert throws.
  @Override
  public void addItem(final MusicItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusicItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MusicItem> getItems() {
    // Rows come back newest first by addTime; rows with equal addTime come in no set order.
    final String _sql = "SELECT * FROM music ORDER by addTime DESC";
    // Taken from a shared pool with no bound arguments and released in the finally block so it can
    // be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfHasAlbumIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAlbumIcon");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<MusicItem> _result = new ArrayList<MusicItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MusicItem _item;
        _item = new MusicItem();
        _item.setAudioId(_cursor.getLong(_cursorIndexOfAudioId));
        _item.setAlbumId(_cursor.getLong(_cursorIndexOfAlbumId));
        if (_cursor.isNull(_cursorIndexOfAlbum)) {
          _item.setAlbum(null);
        } else {
          _item.setAlbum(_cursor.getString(_cursorIndexOfAlbum));
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.setTitle(null);
        } else {
          _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        }
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _item.setArtist(null);
        } else {
          _item.setArtist(_cursor.getString(_cursorIndexOfArtist));
        }
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasAlbumIcon);
        _item.setHasAlbumIcon(_tmp != 0);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.setPath(null);
        } else {
          _item.setPath(_cursor.getString(_cursorIndexOfPath));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        _item.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Updates each item by audioId in one transaction, so either every matched row changes or none
  // does. Items with no matching row are skipped, not inserted.
  @Override
  public void replaceItems(final List<MusicItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMusicItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeItem(final MusicItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMusicItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All items go in one transaction, so a failure on any item rolls back every insert in the list.
  @Override
  public void addItems(final List<MusicItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusicItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final MusicItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMusicItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by each item's audioId in a single transaction; ids that have no row are ignored.
  @Override
  public void removeItems(final List<MusicItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMusicItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
