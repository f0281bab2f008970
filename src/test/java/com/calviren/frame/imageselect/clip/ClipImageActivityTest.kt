package com.calviren.frame.imageselect.clip

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.imageselect.clip.ClipImageContract
import app.imageselect.clip.ClipImageRequest
import com.calviren.frame.imageselect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer
import java.io.File

/** The avatar crop of "edit my profile": the cropped picture is written where the request asks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class ClipImageActivityTest {
    // the screen's global fragment reads App: the manifest's App starts, pointed at the stand-in server
    private val server = StandInServer().start().pointApp()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = server.shutdown()

    private fun start(input: String, output: String): ClipImageActivity {
        // High quality is off and isPhotoClip is false; output is the path where the cropped image
        // must be written.
        val request = ClipImageRequest(input, output, ClipParamData(useHighQuality = false), isPhotoClip = false)
        val intent = ClipImageContract().createIntent(context, request)
        return Robolectric.buildActivity(ClipImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun savesTheCropToTheRequestedPath() {
        val input = File(context.cacheDir, "avatar.png")
        input.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val output = File(context.cacheDir, "avatar_clip.jpg")
        val activity = start(input.path, output.path)
        // the screen is drawn once before the user saves: the clip view frames the picture when it draws
        shadowOf(Looper.getMainLooper()).idle()
        val clipView = activity.findViewById<View>(R.id.clip_image_view)
        // The bitmap takes the view's laid-out size, so width and height must already be non-zero
        // after the idle above, since createBitmap rejects zero sizes.
        clipView.draw(Canvas(Bitmap.createBitmap(clipView.width, clipView.height, Bitmap.Config.ARGB_8888)))

        activity.findViewById<View>(R.id.clip_image_save).performClick()
        var tries = 0
        // The save does not finish within one idle, so each try idles the main looper and sleeps
        // 10 ms, giving up after 300 tries, about three seconds.
        while (!activity.isFinishing && tries++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result hands the output path back under image_path, and a non-empty file shows the
        // crop was actually written.
        assertEquals(output.path, shadowOf(activity).resultIntent.getStringExtra("image_path"))
        assertTrue(output.length() > 0)
    }

    @Test
    fun anUnreadablePictureEndsTheScreenWithItsCode() {
        // No idle or click is needed: the unreadable input ends the screen within setup(), here
        // with an empty output path.
        val activity = start(File(context.cacheDir, "missing.png").path, "")

        assertTrue(activity.isFinishing)
        assertEquals(512, shadowOf(activity).resultCode)
    }
}
