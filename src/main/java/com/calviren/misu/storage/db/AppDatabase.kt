package com.calviren.misu.storage.db

import androidx.room.RoomDatabase
import app.music.db.MusicListStorage
import app.photo.state.PhotoDao
import app.time.TimeRangeStore
import follow.guide.db.RoomListener

/**
 * Room generates the implementation; each abstract getter returns the DAO it builds for that type.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getPreferenceDao(): PhotoDao
    abstract fun getCacheDao(): RoomListener
    abstract fun getDao(): MusicListStorage
    abstract fun getOrderDao(): TimeRangeStore
}
