package com.calviren.misu.storage.db

import androidx.room.RoomDatabase
import app.music.db.MusicListStorage
import app.photo.state.PhotoDao
import app.time.TimeRangeStore
import follow.guide.db.RoomListener

/**
 * AppDatabase_Impl implements it; each abstract getter returns the DAO it builds for that type.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getPreferenceDao(): PhotoDao
    abstract fun followGuideDao(): RoomListener
    abstract val musicListStorage: MusicListStorage
    abstract fun getSplashRecordDao(): TimeRangeStore
}
