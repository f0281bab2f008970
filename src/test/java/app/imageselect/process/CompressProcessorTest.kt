/*
 * Tests CompressProcessor with a 4 KB limit. A 2 KB file comes back as a separate file with
 * identical bytes. A file over the limit comes back with different bytes. Each test wraps the call
 * to process in runBlocking.
 */
package app.imageselect.process

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.calviren.frame.util.AppUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The size step before an avatar or photo upload: only pictures over the limit are re-encoded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompressProcessorTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = AppUtil.init(app)

    @Test
    fun aPictureWithinTheLimitIsCopiedAsItIs() = runBlocking {
        // 2048 bytes is 2 KB, under the 4 KB limit, so this input should pass through unchanged.
        val input = File(app.cacheDir, "small.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

        val output = File(CompressProcessor(maxSizeKb = 4, quality = 80).process(input.path))

        // A different path shows the processor writes a new file even when it makes no changes.
        assertTrue(output.path != input.path)
        assertArrayEquals(input.readBytes(), output.readBytes())
    }

    @Test
    fun aPictureOverTheLimitIsReencoded() = runBlocking {
        val input = File(app.cacheDir, "big.png")
        input.outputStream().use { Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Appending 8 KB pushes the file over 4 KB, whatever size the PNG encoder produced, so the
        // re-encode path is always taken.
        val big = input.readBytes() + ByteArray(8 * 1024)
        input.writeBytes(big)

        val output = File(CompressProcessor(maxSizeKb = 4, quality = 80).process(input.path))

        assertTrue(output.exists())
        assertFalse(big.contentEquals(output.readBytes()))
    }
}
