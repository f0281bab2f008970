/*
 * Calls PhotoFragment's add-photo handler directly and answers the picker it starts with a temp
 * file. It then waits first for the server to hold one photo for me and then for the wall's
 * adapter to list an item with that photo's id. Because the id is read from the server's map, the
 * check ties the listed item to the upload itself rather than to any item.
 */
package com.calviren.misu.profile.photo

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.photo.state.PhotoItemData
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.R
import com.calviren.misu.signIn
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** /photos: a photo picked for one's own wall is uploaded, kept by the server and listed on the wall. */
@RunWith(RobolectricTestRunner::class)
class PhotoWallTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun addedPhotoShowsOnTheWall() {
        val me = signIn(server)
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val activity = Robolectric.buildActivity(PhotoActivity::class.java, Intent().putExtra("extra_uid", me)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("photo_fragment") as PhotoFragment

        fragment.onProfileAddPhotoClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", photo.path).putExtra("select_image_uri", photo.path))

        // The adapter is read once, and the last wait polls its items as they change.
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeListAdapter<*>
        idleUntil { server.store.photos[me].orEmpty().size == 1 }
        // single() fails the test if the server kept more or fewer than one photo key.
        val stored = server.store.photos[me]!!.keys.single()
        idleUntil { adapter.items.any { it is PhotoItemData && it.id == stored } }
    }
}
