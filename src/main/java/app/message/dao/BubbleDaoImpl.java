/*
 * Holds the SQL and parameter binding for writing rows of message_bubble_table. One adapter
 * inserts or replaces a full bubble record; the other rewrites save_path on the row matched by
 * uid. Both adapters are built once in the constructor against the same database and kept in final
 * fields.
 */
package app.message.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.message.entity.BubbleEntity;
import app.message.entity.UserBubbleEntityUpdateByUid;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BubbleDaoImpl implements SessionDaoMarker {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BubbleEntity> __insertionAdapterOfBubbleEntity;

  public final EntityDeletionOrUpdateAdapter<UserBubbleEntityUpdateByUid> __updateAdapterOfUserBubbleEntityUpdateByUid;

  public BubbleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBubbleEntity = new EntityInsertionAdapter<BubbleEntity>(__db) {
      @Override
      public String createQuery() {
        // If the new row conflicts with an existing row's unique key, SQLite deletes the old row
        // and writes this one in its place.
        return "INSERT OR REPLACE INTO `message_bubble_table` (`uid`,`bubble_id`,`res_url`,`save_path`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BubbleEntity value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getBubbleId());
        // Nullable text fields are bound as SQL NULL, because bindString rejects a null value.
        if (value.getResUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResUrl());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSavePath());
        }
      }
    };
    this.__updateAdapterOfUserBubbleEntityUpdateByUid = new EntityDeletionOrUpdateAdapter<UserBubbleEntityUpdateByUid>(__db) {
      @Override
      public String createQuery() {
        // uid is both the match key and a set column. It is bound to the same value at positions 1
        // and 3, so the row keeps its uid and only save_path changes. bubble_id and res_url are
        // left untouched.
        return "UPDATE OR ABORT `message_bubble_table` SET `uid` = ?,`save_path` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBubbleEntityUpdateByUid value) {
        stmt.bindLong(1, value.getUid());
        if (value.getSavePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSavePath());
        }
        stmt.bindLong(3, value.getUid());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
