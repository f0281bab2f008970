/*
 * Maps each emitted gift id to its GiftInfo by asking the manager. When the lookup returns a
 * failure, it emits null instead.
 */
package com.calviren.misu.gift.manager

import app.result.Result2 as Result
import com.calviren.misu.gift.data.GiftInfo
import kotlinx.coroutines.flow.FlowCollector

internal class GiftInfoMapCollector(
    private val downstream: FlowCollector<GiftInfo?>,
    private val manager: GiftManager
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        val result = manager.getGiftInfo(value)
        val gift = when (result) {
            is Result.Success -> {
                result.data
            }

            is Result.Failure -> {
                null
            }
        }
        // Exactly one value is emitted per incoming id, in the same order.
        downstream.emit(gift)
    }
}
