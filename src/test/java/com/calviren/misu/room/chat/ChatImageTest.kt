/*
 * Sends a picture through the room's chat input and waits for it to return as an image. A level-3
 * user opens their own room, taps the input box and then the choose-image button. The test never
 * runs the picker screen; it answers the picker's intent through Robolectric's shadow with a
 * freshly written PNG. Finally it waits for the chat list to hold an ImageMessage from that user.
 */
package com.calviren.misu.room.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.result.Result2
import chat.message.content.ChatMessage
import chat.message.content.ImageMessage
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.chat.view.ChatInputDialog
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.shown
import com.calviren.misu.signInConnected
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.module.ProfileModule
import java.io.File

/** A picture picked in the room's chat input is uploaded and comes back into the room's chat as an image. */
@RunWith(RobolectricTestRunner::class)
class ChatImageTest : RoomTestBase() {
    @Test
    fun aPickedPictureComesBackAsAnImage() {
        val me = signInConnected(server)
        server.store.user(me).level = 3 // pictures are for level 3 and up
        // The profile is fetched again after the level change, so the module holds level 3 when
        // the input decides whether to offer pictures.
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, true) } as Result2.Success).data) // as the login leaves it
        val room = server.store.createRoom(me)
        val screen = openRoom(room.roomId).get()
        val picture = File.createTempFile("chat", ".png").apply {
            // A real 20×20 PNG gives the upload a decodable file.
            outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val bottom = screen.supportFragmentManager.findFragmentByTag("bottom_operate_fragment")!!
        bottom.requireView().findViewById<View>(R.id.input_box).performClick()
        shown<ChatInputDialog> { bottom.childFragmentManager.fragments }.requireView().findViewById<View>(R.id.btn_choose_img).performClick()
        // Answers the intent the input just started with RESULT_OK. Both extras point at the temp
        // file.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picture.path).putExtra("select_image_uri", picture.path))

        val chat = screen.supportFragmentManager.findFragmentByTag("chat_message_fragment")!!
        // The adapter's item type is erased at runtime, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val list = chat.requireView().findViewById<RecyclerView>(R.id.message_rv).adapter as MultiTypeListAdapter<ChatMessage>
        // Upload and echo are asynchronous, so the test waits for an ImageMessage whose sender is
        // this user.
        idleUntil { list.currentItems().any { it.content is ImageMessage && it.senderUid == me } }
    }
}
