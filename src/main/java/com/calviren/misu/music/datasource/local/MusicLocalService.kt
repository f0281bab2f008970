/*
 * Gives the app a music list by scanning the device's audio media store, and keeps saved lists in
 * the app database. fetchMusicList needs a FragmentActivity on top so it can ask for storage-read
 * permission. It then queries audio rows on the IO dispatcher, keeps only some file types and
 * durations, and marks each item by whether its album has cover art, found through a second album
 * query. The list-storage methods pass each call straight to
 * App.instance.database.musicListStorage. isLoading reads and writes a per-user boolean
 * preference.
 */
package com.calviren.misu.music.datasource.local

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.result.Result2
import app.prefs.delegate.PrefsDelegate
import app.util.IoUtils
import app.music.model.MusicItem
import app.music.db.MusicListSource
import profile.module.ProfileModule
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.base.CommonIOError
import com.calviren.frame.base.CurrentActivityNullError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.permission.PermissionUtils
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The first lambda opens the private "pref_music" preferences, and the second gives the cached
 * profile uid as a string.
 */
public class MusicLocalService : MusicListSource, PrefsDelegate({
    AppUtil.appContext.getSharedPreferences("pref_music", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCachedUid().toString()
}) {
    // This value is true until something is stored.
    private var showMusicGuide by UserPrefKey("key_show_music_guide", true)

    // Reading or setting isLoading uses the same stored flag as showMusicGuide, so a value that is
    // set stays saved.
    override var isLoading: Boolean
        get() {
            return showMusicGuide
        }
        set(value) {showMusicGuide = value}

    // Errors come back as Result2.Failure instead of being thrown: no FragmentActivity on top,
    // permission refused, a null cursor, or any exception during the scan.
    override suspend fun fetchMusicList(): Result2<List<MusicItem>> {
        val currentActivity =
            AppUtil.topActivity as? FragmentActivity
                ?: return Result2.Failure(CurrentActivityNullError())
        // The permission request needs a FragmentActivity, which is why a top activity of another
        // type, or none at all, ends early above.
        val permissionResult =
            PermissionUtils.getPermissions(currentActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        if (permissionResult is Result2.Failure) {
            return permissionResult
        }

        return withContext(Dispatcher.ioDispatcher) {
            val musicList = ArrayList<MusicItem>()

            var cursor: Cursor? = null
            return@withContext try {
                // A null projection asks for every column, so "_data" and the columns named below
                // can be read.
                cursor = AppUtil.appContext.contentResolver.query(getAudioUri(), null, null, null, null)
                if (cursor == null) {
                    return@withContext Result2.Failure(CommonDataNullError())
                }

                // Column indexes are looked up once before the loop, not for every row.
                val idIdx = cursor.getColumnIndex("_id")
                val albumIdIdx = cursor.getColumnIndex("album_id")
                val albumIdx = cursor.getColumnIndex("album")
                val artistIdx = cursor.getColumnIndex("artist")
                val durationIdx = cursor.getColumnIndex("duration")
                val titleIdx = cursor.getColumnIndex("title")

                // Album ids are fetched before the loop, so each row's cover check is a lookup in
                // this list. If that query fails, the list is empty and every item is marked as
                // having no cover.
                val albumIds = queryAlbumIds()

                while (cursor.moveToNext()) {
                    // Unlike the other columns, the "_data" index is looked up again for every
                    // row.
                    val path = cursor.getString(cursor.getColumnIndex("_data"))
                    if (path.isNullOrEmpty()) {
                        continue
                    }
                    // The name is the last part of the path, so folder names do not affect the
                    // file-type check.
                    val fileName = File(path).name
                    // The check ignores case, so a name like "song.MP3" is kept.
                    if (!fileName.endsWith(".mp3", ignoreCase = true) && !fileName.endsWith(".aac", ignoreCase = true) && !fileName.endsWith(".wav", ignoreCase = true)) {
                        continue
                    }
                    val id = cursor.getLong(idIdx)
                    val albumId = cursor.getLong(albumIdIdx)
                    val album = cursor.getString(albumIdx)
                    val title = cursor.getString(titleIdx)
                    val artist = cursor.getString(artistIdx)
                    // Duration is read in milliseconds. A track of exactly 30000 fails the check
                    // below.
                    val duration = cursor.getInt(durationIdx)
                    val hasAlbumIcon = albumIds.contains(albumId)
                    // Only tracks longer than 30 seconds are listed
                    if (duration > 30000) {
                        musicList.add(
                            MusicItem(
                                id,
                                albumId,
                                album,
                                title,
                                artist,
                                duration,
                                hasAlbumIcon,
                                path
                            )
                        )
                    }
                }

                Result2.Success(musicList)
            } catch (e: Exception) {
                // An exception part way through throws away the items already gathered.
                Result2.Failure(CommonIOError(e))
            } finally {
                // This also runs on the early null-cursor return; closing is then handed a null.
                IoUtils.close(cursor)
            }
        }
    }

    // Each storage method below passes its call unchanged to the database's musicListStorage.
    override fun addItem(music: MusicItem) {
        App.instance.database.musicListStorage.addItem(music)
    }

    override fun getItems(): List<MusicItem> {
        return App.instance.database.musicListStorage.getItems()
    }

    override fun replaceItems(musicList: List<MusicItem>) {
        App.instance.database.musicListStorage.replaceItems(musicList)
    }

    override fun removeItem(music: MusicItem) {
        App.instance.database.musicListStorage.removeItem(music)
    }

    override fun addItems(musicList: List<MusicItem>) {
        App.instance.database.musicListStorage.addItems(musicList)
    }

    override fun updateItem(music: MusicItem) {
        App.instance.database.musicListStorage.updateItem(music)
    }

    override fun removeItems(musicList: List<MusicItem>) {
        App.instance.database.musicListStorage.removeItems(musicList)
    }

    private fun getAudioUri(): Uri {
        // From Android Q on, the URI is built for VOLUME_EXTERNAL; older versions use the fixed
        // external URI.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
    }

    // Ids of the albums that have cover art
    private fun queryAlbumIds(): MutableList<Long> {
        val ids = mutableListOf<Long>()
        var cursor: Cursor? = null
        // Exceptions are caught without being reported, and the method returns whatever ids it had
        // collected by then.
        try {
            // Only the album _ID column is requested, which is why it is read at index 0. The
            // selection keeps albums whose ALBUM_ART is not null.
            cursor = AppUtil.appContext.contentResolver.query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Albums._ID),
                "${MediaStore.Audio.Albums.ALBUM_ART} is not null ",
                null,
                null
            )
            // moveToFirst returns false when there are no rows, which leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(0)
                    ids.add(id)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            IoUtils.close(cursor)
        }

        return ids
    }

    companion object
}
