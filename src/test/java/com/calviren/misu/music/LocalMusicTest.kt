/*
 * Tests the local song list over fake media stores. Each test registers a ContentProvider under
 * the "media" authority, grants storage read permission and signs in through the server that
 * MusicTestBase provides. It then shows LocalMusicFragment over a bare FragmentActivity.
 * DeviceMedia serves a 200-second song and a 20-second one, so the list must drop the short one;
 * CapitalsMedia serves one song whose path is in capitals. Once the list shows a song's title, a
 * tap on its row is checked against the app's stored music list by file path.
 */
package com.calviren.misu.music

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.music.binding.MusicListBinding
import com.calviren.misu.App
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.music.local.LocalMusicFragment
import com.calviren.misu.room.clickRow
import com.calviren.misu.signIn
import com.calviren.misu.texts
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import android.os.Looper

/** The room music's local list (LocalMusicFragment): the device's songs longer than 30 seconds; a tap adds one to my music. */
@RunWith(RobolectricTestRunner::class)
class LocalMusicTest : MusicTestBase() {

    /** The device's media store: two songs, one of them 20 seconds long; no album has cover art. */
    class DeviceMedia : ContentProvider() {
        companion object {
            /**
             * This is a real temporary file, so this song's path exists on disk. It sits in the
             * companion so the last test can compare against its path.
             */
            val longSong: File = File.createTempFile("long", ".mp3").apply { deleteOnExit() }
        }

        override fun onCreate() = true
        /**
         * Any uri with an albums segment gets an empty cursor holding only _id, so no album has
         * art. Every other query returns the songs, ignoring projection, selection and sort.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if ("albums" in uri.pathSegments) MatrixCursor(arrayOf("_id"))
            else MatrixCursor(arrayOf("_id", "album_id", "album", "artist", "duration", "title", "_data")).apply {
                // Durations are in milliseconds: 200,000 is 200 seconds, past the 30-second bound.
                addRow(arrayOf<Any>(1L, 1L, "Rains", "Ama", 200_000, "Long Song", longSong.path))
                // 20,000 ms is 20 seconds, below the bound, so the list leaves Jingle out.
                addRow(arrayOf<Any>(2L, 1L, "Rains", "Ama", 20_000, "Jingle", "/sdcard/Music/jingle.mp3"))
            }
        /**
         * The list only queries, so these writes change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** A device whose one song's file name is in capitals, as some devices and rippers write them. */
    class CapitalsMedia : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if ("albums" in uri.pathSegments) MatrixCursor(arrayOf("_id"))
            else MatrixCursor(arrayOf("_id", "album_id", "album", "artist", "duration", "title", "_data")).apply {
                // Both the name and the .MP3 extension are in capitals.
                addRow(arrayOf<Any>(3L, 1L, "Rains", "Ama", 200_000, "Loud Song", "/sdcard/Music/LOUD SONG.MP3"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Signs in and opens the local song list over the device's songs from [media]. */
    private fun openLocalList(media: Class<out ContentProvider>): LocalMusicFragment {
        signIn(server)
        // The permission is granted before the fragment is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // "media" is MediaStore's authority, so the MediaStore uris the fragment queries reach
        // this provider.
        Robolectric.setupContentProvider(media, "media")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val panel = LocalMusicFragment()
        panel.show(activity.supportFragmentManager)
        return panel
    }

    @Test
    fun theLocalListShowsASongWhoseFileNameIsInCapitals() {
        val panel = openLocalList(CapitalsMedia::class.java)
        idleUntil { panel.view?.let { "Loud Song" in texts(it) } == true }
    }

    @Test
    fun theLocalListShowsTheDevicesLongSongsAndOneIsAdded() {
        val panel = openLocalList(DeviceMedia::class.java)
        idleUntil { panel.view?.let { "Long Song" in texts(it) } == true }
        // This runs pending layout work before the empty-control check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(panel.requireView()))
        assertFalse("Jingle" in texts(panel.requireView()))

        // Jingle is left out, so row 0 is the long song.
        clickRow(MusicListBinding.bind(panel.requireView()).musicList, 0)
        // This polls the app's music storage until an item has the long song's file path.
        idleUntil { await { App.instance.database.musicListStorage.getItems() }.any { it.path == DeviceMedia.longSong.path } }
    }
}
