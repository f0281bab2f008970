/*
 * Checks that the Room database opens an old file through the 1→2 and 2→3 migrations and keeps
 * rows written after it, and that the music list storage removes and replaces items. Each test
 * uses its own file name, so one test's data never meets another's, and each closes the database
 * at the end. The migration test first writes a raw version 1 file with plain SQL, then lets Room
 * upgrade it on open.
 */
package com.calviren.misu.storage.db

import android.content.Context
import androidx.room.Room
import app.db.migration.DatabaseMigrations
import app.music.model.MusicItem
import app.time.TimeRange
import follow.guide.db.FollowGuideEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Both migrations are registered so Room can take a version 1 file through 2 and then 3.
     * Main-thread queries are allowed because the tests call the DAOs directly, with no background
     * thread.
     */
    private fun open(name: String): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, name)
            .addMigrations(DatabaseMigrations.MIGRATION_1_2)
            .addMigrations(DatabaseMigrations.MIGRATION_2_3)
            .allowMainThreadQueries()
            .build()

    @Test
    fun versionOneFileMigratesAndKeepsFollowGuideAndSplashRecords() {
        // A version 1 file holds only the music table.
        context.openOrCreateDatabase("v1.db", Context.MODE_PRIVATE, null).use { db ->
            db.execSQL(
                "CREATE TABLE `music` (`audioId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, " +
                    "`album` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, " +
                    "`duration` INTEGER NOT NULL, `hasAlbumIcon` INTEGER NOT NULL, `path` TEXT NOT NULL, " +
                    "`url` TEXT NOT NULL, `addTime` INTEGER NOT NULL, PRIMARY KEY(`audioId`))"
            )
            // Setting the user version to 1 is what makes Room treat this file as version 1 and
            // run the migrations when open() reads it. The use block closes the raw handle before
            // Room opens the same file.
            db.version = 1
        }
        val database = open("v1.db")

        database.followGuideDao().insert(FollowGuideEntity(roomId = 7, time = 1000, uid = 42))
        database.getSplashRecordDao().save(TimeRange(5, 2000))

        assertEquals(1000L, database.followGuideDao().getFollowGuide(uid = 42, roomId = 7)?.time)
        // Same room with a different uid gives null, so the lookup matches on both uid and room.
        assertNull(database.followGuideDao().getFollowGuide(uid = 43, roomId = 7))
        assertEquals(2000L, database.getSplashRecordDao().findById(5)?.end)
        assertNull(database.getSplashRecordDao().findById(6))
        database.close()
    }

    @Test
    fun removedMusicItemLeavesTheList() {
        val database = open("music.db")
        val storage = database.musicListStorage
        storage.addItems(listOf(MusicItem(audioId = 1, title = "a", addTime = 1), MusicItem(audioId = 2, title = "b", addTime = 2)))

        // Only audioId is given here, and item 1 still leaves the list, so removal does not need
        // the other fields to match.
        storage.removeItem(MusicItem(audioId = 1))

        assertEquals(listOf(2L), storage.getItems().map { it.audioId })
        database.close()
    }

    @Test
    fun replacedMusicItemKeepsItsNewTitleAndRemovedOnesLeave() {
        val database = open("music-replace.db")
        val storage = database.musicListStorage
        storage.addItems(listOf(MusicItem(audioId = 1, title = "a", addTime = 1), MusicItem(audioId = 2, title = "b", addTime = 2)))

        storage.replaceItems(listOf(MusicItem(audioId = 1, title = "new", addTime = 1)))
        storage.removeItems(listOf(MusicItem(audioId = 2)))

        assertEquals(listOf(1L to "new"), storage.getItems().map { it.audioId to it.title })
        database.close()
    }
}
