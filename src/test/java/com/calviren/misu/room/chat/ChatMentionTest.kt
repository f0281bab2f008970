/*
 * Opens a member card for a second user in the signed-in user's room and presses its mention
 * control. It then types into the chat input that opens, sends the text, and waits for a
 * MentionMessage naming that member. The card is built directly with the member's uid as its
 * argument. The input is looked up among the bottom fragment's children.
 */
package com.calviren.misu.room.chat

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import chat.message.content.ChatMessage
import chat.message.content.MentionMessage
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.chat.view.ChatInputDialog
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.openRoom
import com.calviren.misu.signInConnected
import profile.module.ProfileModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "Mention" on a member's card opens the chat input with the member named; the text sent comes back as a mention of that member. */
@RunWith(RobolectricTestRunner::class)
class ChatMentionTest : RoomTestBase() {
    @Test
    fun aMentionFromTheMemberCardComesBackAsAMention() {
        val me = signInConnected(server)
        val guest = server.store.createUser().apply { name = "Lina" }.uid
        await { ProfileModule.getUserInfoByUid(guest, false) } // the process's profile cache may hold an earlier test's user of this uid
        // The guest is added to the room's members before the screen opens.
        val room = server.store.createRoom(me).apply { members.add(guest) }
        val screen = openRoom(room.roomId).get()

        // The card takes the member's uid under the "extra_uid" argument key.
        val card = RoomMemberInfoFragment().apply { arguments = Bundle().apply { putLong("extra_uid", guest) } }
        card.show(screen.supportFragmentManager)
        // The name fills in only after the profile loads, so mention is pressed on a loaded card.
        idleUntil { card.view?.findViewById<android.widget.TextView>(R.id.name)?.text?.isNotEmpty() == true }
        card.requireView().findViewById<View>(R.id.mention_fl).performClick()

        val bottom = screen.supportFragmentManager.findFragmentByTag("bottom_operate_fragment")!!
        var input: ChatInputDialog? = null
        // The dialog appears asynchronously, so the loop reassigns input on each pass. It stops
        // once the dialog has a view, which keeps requireView below from throwing.
        idleUntil { input = bottom.childFragmentManager.fragments.filterIsInstance<ChatInputDialog>().firstOrNull(); input?.view != null }
        input!!.requireView().findViewById<EditText>(R.id.edit_text).setText("come up")
        input!!.requireView().findViewById<View>(R.id.send_btn).performClick()

        val chat = screen.supportFragmentManager.findFragmentByTag("chat_message_fragment")!!
        @Suppress("UNCHECKED_CAST")
        val list = chat.requireView().findViewById<RecyclerView>(R.id.message_rv).adapter as MultiTypeListAdapter<ChatMessage>
        // Uid, text and sender are checked together, so a plain text echo or someone else's
        // message does not match.
        idleUntil { list.currentItems().any { (it.content as? MentionMessage)?.let { m -> m.uid == guest && m.content == "come up" } == true && it.senderUid == me } }
    }
}
