package com.calviren.misu.emotion

import com.calviren.misu.emotion.data.EmotionDownloadStatus
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.manager.EmotionManager
import com.calviren.misu.emotion.manager.getEmotionManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertTrue
import com.calviren.misu.emotion.data.EmotionInfo
import com.calviren.misu.emotion.viewmodel.EmotionViewModel
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/**
 * The room's emotion panel: the emotions the operator offers, as the user's level allows; each emotion's package
 * is downloaded from its packageUrl and unpacked.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EmotionPanelTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePanelShowsTheEmotionsOfTheUsersLevel() {
        RuntimeEnvironment.getApplication()
        signIn(server)
        server.store.emotions[1] = mapOf("resourceId" to 1, "name" to "heart", "type" to 1, "version" to 1)
        server.store.emotions[3] = mapOf("resourceId" to 3, "name" to "dice", "type" to 2, "version" to 1)
        val viewModel = EmotionViewModel()
        var shown: List<EmotionInfo> = emptyList()
        viewModel.emotions.observeForever { shown = it }

        viewModel.onDownloadTypeChanged(false, EmotionDownloadType.ALL)

        idleUntil { shown.isNotEmpty() }
        // emotion 1 is for users of level 3 and up
        assertEquals(listOf(3), shown.map { it.id })
    }

    @Test
    fun anEmotionsPackageIsDownloadedAndUnpacked() {
        RuntimeEnvironment.getApplication()
        signIn(server)
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("frame1.png")); it.write(byteArrayOf(1, 2, 3)); it.closeEntry() }
        }
        server.store.objects["emotions/wave.zip"] = zip.toByteArray()
        val url = "http://${server.address}/emotions/wave.zip"
        server.store.emotions[7] = mapOf("resourceId" to 7, "name" to "wave", "type" to 2, "version" to 1, "packageUrl" to url)
        val viewModel = EmotionViewModel()
        var downloaded: EmotionInfo? = null
        viewModel.emotionInfo.observeForever { if (it.id == 7) downloaded = it }

        viewModel.onDownloadTypeChanged(false, EmotionDownloadType.ALL)

        idleUntil { downloaded?.downloadStatus == EmotionDownloadStatus.SUCCESS.status }
        assertTrue(File((getEmotionManager() as EmotionManager).getEmotionFilePath(7, url), "frame1.png").exists())
    }
}
