package com.calviren.misu.profile.userprofile

import com.calviren.misu.emptyControls
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import app.result.Result2
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.R
import java.io.File
import java.util.Date
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import profile.module.ProfileModule
import com.calviren.misu.await
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import com.calviren.misu.signIn
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Editing my profile: a new name and bio, saved with no new photos, stand on the server and come back; on /editProfile a new
 *  avatar is uploaded to the server's storage and saved with a new birthday. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own started server. That
     * server is the one stop() shuts down.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun newNameAndBioAreSaved() {
        val me = signIn(server)
        val gson = Gson()
        // Round-tripping through Gson yields a separate UserInfo object, so the edits below change
        // only the copy. The store's record can change only through the save.
        val info = gson.fromJson(gson.toJson(server.store.userInfo(me)), UserInfo::class.java)
        info.name = "Ann"
        info.profile = "hello"
        val viewModel = ProfileViewModel()

        viewModel.updateUserInfo(info, null, null)

        // await blocks until userInfo holds a value. The cast throws if the save reported anything
        // but Success, which fails the test.
        val saved = (await(viewModel.userInfo) as Result2.Success).data
        assertEquals("Ann", saved.name)
        // The server's own record is checked too, not only the view model's reply.
        assertEquals("Ann", server.store.users[me]!!.name)
        assertEquals("hello", server.store.users[me]!!.profile)
    }

    @Test
    fun aPickedAvatarIsUploadedAndSavedWithTheBirthday() {
        val me = signIn(server)
        // The name is set in the store before ProfileModule fetches the user, so the screen opens
        // with it filled in.
        server.store.users[me]!!.name = "Ann"
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, false) } as Result2.Success).data)
        // Three known bytes let the upload be found later among the server's stored objects by its
        // content.
        val picked = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))

        activity.findViewById<View>(R.id.cl_avatar_cover).performClick()
        // The intent the avatar click started for a result is answered with RESULT_OK and extras
        // naming the temp file. Here source is "1"; the photo-wall test sends "2".
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("source", "1").putExtra("select_image_path", picked.path).putExtra("select_image_uri", picked.path))
        activity.findViewById<View>(R.id.tv_birthday).performClick()
        val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so this picks 12 May 1995.
        picker.updateDate(1995, 4, 12)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(com.calviren.frame.commonui.R.id.right).performClick()

        idleUntil { activity.isFinishing }
        val saved = server.store.users[me]!!
        // The deprecated Date constructor takes the year minus 1900 and a zero-based month.
        // Date(95, 4, 12) is therefore local midnight on 12 May 1995, the date picked above,
        // compared as epoch milliseconds.
        assertEquals(Date(95, 4, 12).time, saved.birthday)
        // single() throws unless exactly one stored object holds these bytes.
        val stored = server.store.objects.entries.single { it.value.contentEquals(byteArrayOf(4, 5, 6)) }.key
        // The saved url only has to end with the storage key. Passing the url as the message shows
        // it if the check fails.
        assertTrue(saved.url, saved.url.endsWith(stored))
    }

    @Test
    fun aNinthPhotoJoinsTheEightOnTheWall() {
        val me = signIn(server)
        // Eight names, wall1.jpg through wall8.jpg, stored below as a JSON array.
        val wall = (1..8).map { "wall$it.jpg" }
        server.store.users[me]!!.name = "Ann"
        server.store.users[me]!!.photoWall = Gson().toJson(wall)
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, false) } as Result2.Success).data)
        val picked = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.onPhotoAdd()
        // Answers the picker that onPhotoAdd started, with source "2".
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("source", "2").putExtra("select_image_path", picked.path).putExtra("select_image_uri", picked.path))
        activity.findViewById<View>(com.calviren.frame.commonui.R.id.right).performClick()

        idleUntil { activity.isFinishing }
        val saved = Gson().fromJson(server.store.users[me]!!.photoWall, Array<String>::class.java).toList()
        assertEquals(9, saved.size)
        // Nine entries with drop(1) equal to the old list means the new photo went first, and the
        // eight kept their order after it.
        assertEquals(wall, saved.drop(1))
    }

    @Test
    fun aBirthdayLeftUnsavedStaysOffMyProfile() {
        val me = signIn(server)
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, false) } as Result2.Success).data)
        // The birthday is read from ProfileModule, and the same place is checked at the end.
        val before = ProfileModule.getCurrentUser()!!.birthday
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.tv_birthday).performClick()
        val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1995, 4, 12)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaves by back press without tapping the save button the other tests use.
        activity.onBackPressed()

        assertEquals(before, ProfileModule.getCurrentUser()!!.birthday)
    }
}
