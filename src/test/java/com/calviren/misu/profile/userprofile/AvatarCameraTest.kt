/*
 * Both tests grant storage and camera permissions, mark external storage as mounted and call
 * takeThisTestsDir before building a picker. The first test signs in, loads the user info into
 * ProfileModule and opens EditProfileActivity. It follows the avatar control to
 * ImageSelectActivity and asks it to take a photo. It then checks that the capture intent's output
 * is a content Uri with the file provider's authority. The second test builds the picker on its
 * own and clicks grid position 0.
 */
package com.calviren.misu.profile.userprofile

import android.Manifest
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.result.Result2
import com.calviren.frame.imageselect.ImageSelectActivity
import com.calviren.misu.await
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.R
import com.calviren.misu.signIn
import com.calviren.misu.takeThisTestsDir
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import profile.module.ProfileModule
import server.StandInServer

/** Taking an avatar photo from the image picker that /editProfile opens: the camera is told to write into the app's
 *  own file, shared through the app's file provider. */
@RunWith(RobolectricTestRunner::class)
class AvatarCameraTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theCameraWritesThroughTheFileProvider() {
        val me = signIn(server)
        // The user info is fetched from the server and set on ProfileModule before the edit page
        // is built.
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, false) } as Result2.Success).data)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        takeThisTestsDir("takePhotoImagePath", "take_photo", app.getExternalFilesDir(null)!!)
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()

        profile.findViewById<View>(R.id.cl_avatar_cover).performClick()
        val picker = Robolectric.buildActivity(ImageSelectActivity::class.java,
            shadowOf(profile).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(picker.window.decorView)) // the image picker: every control shows
        picker.takePhotoWithPermission() // the grid's camera tile

        val camera = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // EXTRA_OUTPUT holds the Uri the camera is given to write to; the next two checks require
        // a content Uri under the provider authority rather than a file Uri.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        assertEquals("com.calviren.misu.android7.fileprovider", output.authority)
    }

    @Test
    fun withNoImagesThePickerStillShowsTheCameraTile() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        takeThisTestsDir("takePhotoImagePath", "take_photo", app.getExternalFilesDir(null)!!)
        val picker = Robolectric.buildActivity(ImageSelectActivity::class.java).setup().get()
        val grid = picker.binding.imageListRv
        idleUntil { grid.adapter!!.itemCount > 0 } // the device holds no images: the camera tile and the spacer

        // Position 0 is the camera tile, so clicking it must start an image capture intent for a
        // result.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).nextStartedActivityForResult.intent.action)
    }
}
