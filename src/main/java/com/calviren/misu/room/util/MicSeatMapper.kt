/*
 * Mapping function that drops a seat entry's index and returns only its seat info.
 */
package com.calviren.misu.room.util

import app.room.data.model.MicSeatInfo

object MicSeatMapper : Function1<Map.Entry<Int, MicSeatInfo>, MicSeatInfo> {
    override fun invoke(it: Map.Entry<Int, MicSeatInfo>) = it.value
}
