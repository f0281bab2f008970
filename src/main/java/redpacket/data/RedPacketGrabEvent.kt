/*
 * Red packet event wrapping a single grab record.
 */
package redpacket.data

import com.calviren.misu.game.data.RedPacketGrabRecord

class RedPacketGrabEvent(
    val grabRecord: RedPacketGrabRecord
) : RedPacketEvent()
