/*
 * Declares the chat database's three DAO accessors and a single lazily built instance stored in
 * the file "message_db". Room finds the implementing subclass by name and supplies the accessors
 * from it.
 */
package com.calviren.misu.message.datasource

import androidx.room.Room
import androidx.room.RoomDatabase
import app.message.dao.MessageDao
import app.message.dao.SessionDao
import app.message.dao.SessionDaoMarker
import app.message.database.migration.MIGRATION_6_7
import app.message.database.migration.MIGRATION_7_8
import app.message.database.migration.MIGRATION_8_9
import app.message.database.migration.MIGRATION_9_10
import com.calviren.frame.util.AppUtil

/**
 * The chat database (schema 10, see DatabaseMigrations): sessions, messages and chat bubbles.
 * MessageDatabase_Impl builds the checked-in DAOs.
 */
abstract class MessageDatabase : RoomDatabase() {
    abstract val messageDao: MessageDao
    abstract val eventDao: SessionDao
    abstract fun getStatusDao(): SessionDaoMarker

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one database
         * instance. A file at version 6 to 9 is upgraded one step at a time to 10.
         */
        val instance: MessageDatabase by lazy {
            Room.databaseBuilder(AppUtil.appContext, MessageDatabase::class.java, "message_db")
                .addMigrations(MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10)
                .build()
        }
    }
}
