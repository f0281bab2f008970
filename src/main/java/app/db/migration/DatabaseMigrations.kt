/*
 * Room schema migrations that create new tables with raw SQL. Version 1 to 2 adds two tables and
 * version 2 to 3 adds one, so Room runs both, in sequence, on a version 1 database.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * Each statement uses IF NOT EXISTS, so a table that is already present is left as it is.
     * profile_photo_table is keyed on time, so two rows with an equal time conflict, while
     * follow_guide_table holds one row per roomId.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `profile_photo_table` (" +
                        "`time` INTEGER  NOT NULL, " +
                        "`url` TEXT NOT NULL,  " +
                        "`status` INTEGER NOT NULL," +
                        "`progress` INTEGER NOT NULL, " +
                        "`path` TEXT, " +
                        "`md5` TEXT NOT NULL, " +
                        "`uid` INTEGER NOT NULL," +
                        "PRIMARY KEY(`time`))"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `follow_guide_table` (" +
                        "`roomId` INTEGER  NOT NULL, " +
                        "`time` INTEGER NOT NULL," +
                        "`uid` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`roomId`))"
            )
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `splash_table` (`id` INTEGER NOT NULL, " +
                        "`showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            )
        }
    }
}
