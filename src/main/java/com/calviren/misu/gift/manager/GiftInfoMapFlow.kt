/*
 * Turns a flow of gift ids into nullable GiftInfo. Chaining it into GiftFilterFlow keeps only the
 * gifts that were found.
 */
package com.calviren.misu.gift.manager

import com.calviren.misu.gift.data.GiftInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GiftInfoMapFlow(
    private val upstream: Flow<Long>,
    private val manager: GiftManager
) : Flow<GiftInfo?> {
    override suspend fun collect(collector: FlowCollector<GiftInfo?>) {
        upstream.collect(GiftInfoMapCollector(collector, manager))
    }

}
