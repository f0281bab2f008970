/*
 * Defines Room schema migrations for the message database, one per version step from 6 to 10, each
 * running raw SQL in migrate. Room selects migrations by their start and end versions, so a
 * database at version 7 opened at version 10 runs 7→8, then 8→9, then 9→10. Each step assumes the
 * schema that the previous step left. Steps 6→7 and 9→10 keep existing data, while 7→8 and 8→9
 * drop and rebuild the session and message tables, which discards their rows.
 */
package app.message.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 版本 6 到 7 的迁移
 * 将 session_table 表新增 official_1v1_read_offset_msg_id 字段
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a default when a NOT NULL column is added to an existing table, so every
        // session row already stored gets 0 here.
        database.execSQL("ALTER TABLE session_table ADD COLUMN official_1v1_read_offset_msg_id INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * 版本 7 到 8 的迁移
 * 删除并重建 session_table 和 message_table
 */
val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A plain DROP TABLE fails if the table is absent, so this step expects both tables to
        // exist at version 7, and all their rows are discarded.
        database.execSQL("DROP TABLE session_table")
        database.execSQL("DROP TABLE message_table")

        database.execSQL("CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))")
        // This unique index rejects a second message with the same session_id, msg_id and
        // official_1v1_msg_id. For example, two rows ('s1', 5, 0) collide even when their
        // primaryKey values differ.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_session_id_msg_id_official_1v1_msg_id` ON `message_table` (`session_id`, `msg_id`, `official_1v1_msg_id`)")
    }
}

val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE session_table")
        database.execSQL("DROP TABLE message_table")

        // is_related is NOT NULL with no default. This is accepted because the table is empty
        // after the rebuild, but every later insert has to supply a value for it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0,`misu_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL,`is_related` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL,`misu_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))")
        // The index gains misu_1v1_msg_id as a fourth key, so rows that differ only in that column
        // no longer collide. For example, ('s1', 5, 0, 1) and ('s1', 5, 0, 2) can both exist.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_session_id_msg_id_official_1v1_msg_id_misu_1v1_msg_id` ON `message_table` (`session_id`, `msg_id`, `official_1v1_msg_id`, `misu_1v1_msg_id`)")
    }
}

val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // uid is the primary key, so the table holds at most one bubble row per user. save_path
        // takes its default when an insert omits it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `message_bubble_table` (`uid` INTEGER NOT NULL, `bubble_id` INTEGER NOT NULL, `res_url` TEXT NOT NULL, `save_path` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`uid`))")
    }
}
