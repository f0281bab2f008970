package com.calviren.misu.headline

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.headline.effect.HeadlineEffectFactory
import app.headline.listener.HeadlineClickListener
import com.calviren.frame.data.json.fromJson
import com.calviren.misu.R
import com.calviren.misu.globalheadline.effect.GlobalHeadlineEffectView
import com.calviren.misu.globalheadline.view.RedPacketGlobalHeadline
import com.calviren.misu.headline.data.HeadlineType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A global red-packet headline slides in with its sender, and a tap on it asks to enter the packet's room. */
@RunWith(RobolectricTestRunner::class)
class GlobalHeadlineTest {

    @Test
    fun redPacketHeadlineShowsTheSenderAndOpensItsRoom() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val notify = """{"seqid":1,"broadcastUri":"NEW_REDPACKET","range":1,"roomRedPacketQueueNotify":
            {"seqId":1,"roomID":1000001,"redPackets":[{"redPacketId":"p1","sender":7,"senderNick":"Lina","senderUrlImg":""}]}}"""
            .fromJson(GlobalRoomBroadcastNotify::class.java)!!
        var clicked: Pair<HeadlineType, Bundle?>? = null
        val listener = object : HeadlineClickListener {
            override fun onHeadlineClick(headlineType: HeadlineType, extras: Bundle?) {
                clicked = headlineType to extras
            }
        }
        val entity = HeadlineEffectFactory(notify.broadcastUri, headlineNotify = notify, headlineOpListener = listener)
        val effectView = entity.createView(activity, null, 0) as GlobalHeadlineEffectView
        activity.setContentView(FrameLayout(activity).apply { addView(effectView) })

        effectView.play(entity, null)
        val headline = effectView.curHeadlineView as RedPacketGlobalHeadline
        assertEquals("Lina", headline.findViewById<TextView>(R.id.tv_name).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        headline.getChildAt(0).performClick()
        assertEquals(HeadlineType.SendRedPacket, clicked!!.first)
        assertEquals(1000001L, clicked!!.second!!.getLong("extra_room_id"))
    }
}
