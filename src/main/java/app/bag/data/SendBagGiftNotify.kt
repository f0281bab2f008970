/*
 * Notice of a bag gift sent in a room from one user to a set of receivers, with count and ts.
 */
package app.bag.data

import com.calviren.misu.bag.data.BagGiftInfo

data class SendBagGiftNotify(
    val roomId: Long,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val bagGiftInfo: BagGiftInfo,
    val count: Int,
    val ts: Long
)
