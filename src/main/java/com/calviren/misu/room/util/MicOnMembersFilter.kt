/*
 * Predicate over seat-map entries that keeps only seats whose value reports a user present.
 */
package com.calviren.misu.room.util

import app.room.data.model.MicSeatInfo

object MicOnMembersFilter : Function1<Map.Entry<Int, MicSeatInfo>, Boolean> {
    override fun invoke(it: Map.Entry<Int, MicSeatInfo>): Boolean {
        return !it.value.isNoUser()
    }
}
