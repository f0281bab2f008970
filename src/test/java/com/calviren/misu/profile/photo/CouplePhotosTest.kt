/*
 * Drives PhotoActivity through its share path against a fake server in which two users are each
 * other's lovers. The bulb control opens a menu dialog, and its share entry opens an upload
 * dialog. The album entry starts a picker whose result is faked with a temp file, and the closing
 * dialog's button starts a page whose URL extra is checked. All three dialogs live in
 * PhotoFragment's child fragment manager and are looked up there by tag. Each step waits for the
 * previous dialog's view before clicking.
 */
package com.calviren.misu.profile.photo

import android.os.Looper
import com.calviren.misu.emptyControls
import android.app.Activity
import android.content.Intent
import android.view.View
import app.url.UrlConstants
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.R
import com.calviren.misu.signIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** /photos with a CP partner: the photo menu's share entry leads to the album, the photo is uploaded, and the
 *  upload's closing dialog opens the couple photos page. */
@RunWith(RobolectricTestRunner::class)
class CouplePhotosTest {
    /**
     * Each test instance starts its own server, and stop shuts it down after the test.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPhotoSharedFromTheMenuLeadsToTheCouplePhotos() {
        val me = signIn(server)
        val partner = server.store.createUser().uid
        // The pairing is written in both directions, so either uid finds the other in lovers.
        server.store.lovers[me] = partner
        server.store.lovers[partner] = me
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(7, 8)) }
        val activity = Robolectric.buildActivity(PhotoActivity::class.java, Intent().putExtra("extra_uid", me)).setup().get()
        // The menu and upload dialogs are found in the fragment's child manager, not in the
        // activity's manager.
        val dialogs = (activity.supportFragmentManager.findFragmentByTag("photo_fragment") as PhotoFragment).childFragmentManager

        // Draining the main looper runs queued work before the controls are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))
        activity.findViewById<View>(R.id.bulb_layout).performClick()
        idleUntil { dialogs.findFragmentByTag("PhotoMenuDialog")?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialogs.findFragmentByTag("PhotoMenuDialog")!!.requireView()))
        dialogs.findFragmentByTag("PhotoMenuDialog")!!.requireView().findViewById<View>(R.id.share_cl).performClick()
        idleUntil { dialogs.findFragmentByTag("UploadMenuDialog")?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialogs.findFragmentByTag("UploadMenuDialog")!!.requireView()))
        dialogs.findFragmentByTag("UploadMenuDialog")!!.requireView().findViewById<View>(R.id.album_cl).performClick()
        // The picker is never run: the intent it was started with is answered at once with
        // RESULT_OK, and the temp file's path is passed as both the path and the uri extra.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", photo.path).putExtra("select_image_uri", photo.path))

        // Both conditions must hold in the same check: the server has stored exactly one photo for
        // me, and the completion dialog's view exists.
        idleUntil { server.store.photos[me].orEmpty().size == 1 && dialogs.findFragmentByTag("UploadCompleteDialog")?.view != null }
        dialogs.findFragmentByTag("UploadCompleteDialog")!!.requireView().findViewById<View>(R.id.got_it).performClick()
        assertEquals(UrlConstants.couplePhotosUrl, shadowOf(activity).nextStartedActivity.getStringExtra("extra_url"))
    }
}
