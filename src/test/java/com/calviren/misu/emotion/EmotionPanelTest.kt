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
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.emotion.EmotionModule
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import com.calviren.frame.commonui.widget.OperateBox
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.room.R as RoomR
import com.calviren.misu.room.emotion.RoomEmotionPanelFragment
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.shown
import com.calviren.misu.signIn
import com.calviren.misu.signInConnected
import org.robolectric.Shadows.shadowOf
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
 * The room's emotion panel (the bottom bar's emotion button): the emotions the operator offers, as the user's level allows; each emotion's package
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
        // Touches the application first so the app is created, pointed at the server, before
        // signing in.
        RuntimeEnvironment.getApplication()
        val me = signInConnected(server)
        // Emotion 1 has type 1 and emotion 3 has type 2; the assertion below expects only id 3 for
        // this user.
        server.store.emotions[1] = mapOf("resourceId" to 1, "name" to "heart", "type" to 1, "version" to 1)
        server.store.emotions[3] = mapOf("resourceId" to 3, "name" to "dice", "type" to 2, "version" to 1)
        // Seats the owner on seat 1 and raises micVersion along with the change; the wait below
        // confirms the app sees the user on MIC_1.
        val room = server.store.createRoom(me).apply { seats.getValue(1).uid = me; micVersion++ } // on a seat
        val opened = openRoom(room.roomId)
        val screen = opened.get()
        val seats = ViewModelProvider(screen, RoomViewModelFactory()).get(SeatsViewModel::class.java)
        // The emotion button is searched for only after the seats view model places the user, so
        // the bottom bar has been built for a seated user.
        idleUntil { seats.findMicIndex(me) == MicIndex.MIC_1 }

        // the bottom bar's emotion button, there for a user on a seat
        val box = screen.supportFragmentManager.findFragmentByTag("bottom_operate_fragment")!!.requireView().findViewById<ViewGroup>(RoomR.id.operate_box)
        (0 until box.childCount).map { box.getChildAt(it) as OperateBox.ItemView }
            .first { shadowOf(it.icon!!.drawable).createdFromResId == RoomR.drawable.ic_emoji }.performClick()
        shown<RoomEmotionPanelFragment> { screen.supportFragmentManager.fragments }
        val offered = EmotionModule.obtainViewModel(screen)!!.emotions
        // The live data may start null or empty, so the test waits for a non-empty list before
        // asserting on the server's answer.
        idleUntil { offered.value?.isNotEmpty() == true }
        // emotion 1 is for users of level 3 and up
        assertEquals(listOf(3), offered.value!!.map { it.id })
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        opened.destroy()
    }

    @Test
    fun anEmotionsPackageIsDownloadedAndUnpacked() {
        RuntimeEnvironment.getApplication()
        signIn(server)
        // The zip holds one entry, frame1.png, of three bytes; use closes the stream so the
        // archive is complete before toByteArray reads it.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("frame1.png")); it.write(byteArrayOf(1, 2, 3)); it.closeEntry() }
        }
        server.store.objects["emotions/wave.zip"] = zip.toByteArray()
        val url = "http://${server.address}/emotions/wave.zip"
        server.store.emotions[7] = mapOf("resourceId" to 7, "name" to "wave", "type" to 2, "version" to 1, "packageUrl" to url)
        val viewModel = EmotionViewModel()
        var downloaded: EmotionInfo? = null
        // observeForever needs no lifecycle owner, and it keeps only the latest update for id 7.
        viewModel.emotionInfo.observeForever { if (it.id == 7) downloaded = it }

        // Starts the download with type ALL; the test sees its outcome only through emotionInfo.
        viewModel.onDownloadTypeChanged(false, EmotionDownloadType.ALL)

        idleUntil { downloaded?.downloadStatus == EmotionDownloadStatus.SUCCESS.status }
        // The unpack folder is taken from the manager for this id and url, so the check does not
        // depend on how that path is built.
        assertTrue(File((getEmotionManager() as EmotionManager).getEmotionFilePath(7, url), "frame1.png").exists())
    }
}
