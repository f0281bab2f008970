/*
 * Copies intent extras onto a RedPacketGrabResultActivity. When there is no intent, every field
 * keeps its value. Otherwise a missing record, info or id extra becomes null.
 */
package com.calviren.misu.game.redpacket

import android.os.Parcelable
import app.route.RouteBinder
import com.calviren.misu.game.data.RedPacketGrabRecord
import com.calviren.misu.game.data.RedPacketInfo

class RedPacketGrabResultActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val value = target as RedPacketGrabResultActivity

        value.grabRecord = if (value.intent == null) {
            value.grabRecord
        } else {
            // as? gives null when the extra has another type.
            value.intent.getParcelableExtra<Parcelable>("extra_red_packet_grab_info") as? RedPacketGrabRecord
        }

        value.redPacketInfo = if (value.intent == null) {
            value.redPacketInfo
        } else {
            value.intent.getParcelableExtra<Parcelable>("extra_red_packet_info") as? RedPacketInfo
        }

        // The room id may arrive either as a long extra or as a numeric string extra.
        value.roomId = if (value.intent == null) {
            value.roomId
        } else {
            // A string "1024" gives 1024, while a non-numeric string throws in toLong. With no
            // extra at all, roomId stays unchanged.
            value.intent.getLongExtra("extra_room_id", value.intent.getStringExtra("extra_room_id")?.toLong() ?: value.roomId)
        }

        value.redPacketId = if (value.intent == null) {
            value.redPacketId
        } else {
            value.intent.getStringExtra("extra_red_packet_id")
        }
    }
}
