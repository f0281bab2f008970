/*
 * Helpers for mic seats. One turns a seat map into the occupied seats of other users, in seat
 * order. The other maps a seat operation to a localized label, or to null when the operation has
 * none.
 */
package com.calviren.misu.room.util

import app.resource.ResourceUtils
import app.room.data.model.MicSeatInfo
import com.calviren.misu.R
import com.calviren.misu.room.data.MicOperate
import profile.module.ProfileModule

// Occupied seats other than the current user's, ordered by seat index.
fun getMicOnMembersOrderByIndexExcludeSelf(micSeatsInfo: Map<Int, MicSeatInfo>): List<MicSeatInfo> {
    // Skips empty seats and the seat held by the cached uid. Sorting by key before mapping drops
    // the indices but keeps their order, so keys 3, 0, 5 give the seats at 0, 3, 5.
    return micSeatsInfo.asSequence()
        .filterNot { it.value.isNoUser() || it.value.micUid == ProfileModule.instance.getCachedUid() }
        .sortedBy { it.key }
        .map { seat -> seat.value }
        .toList()
}

/**
 * There is no else branch, so every MicOperate constant must be listed here for the when to
 * compile.
 */
fun getMicOperateText(op: MicOperate): String? {
    return when (op) {
        // Taking or leaving a mic has no label, and null lets callers show no text.
        MicOperate.MIC_ON, MicOperate.MIC_OFF -> null
        MicOperate.MIC_LOCK -> ResourceUtils.getString(R.string.common_lock)
        MicOperate.MIC_UN_LOCK -> ResourceUtils.getString(R.string.common_un_lock)
        MicOperate.MIC_MUTE -> ResourceUtils.getString(R.string.common_mute)
        MicOperate.MIC_UN_MUTE -> ResourceUtils.getString(R.string.common_un_mute)
        // The old and the current invite operations share the same string.
        MicOperate.MIC_INVITE_OLD -> ResourceUtils.getString(R.string.common_invite)
        MicOperate.MIC_LISTEN -> ResourceUtils.getString(R.string.common_listen)
        MicOperate.MIC_INVITE -> ResourceUtils.getString(R.string.common_invite)
        MicOperate.MIC_ACCEPT_INVITE -> ResourceUtils.getString(R.string.common_accept)
        MicOperate.MIC_REJECT_INVITE -> ResourceUtils.getString(R.string.common_reject)
    }
}
