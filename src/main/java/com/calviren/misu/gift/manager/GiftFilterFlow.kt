/*
 * Wraps a nullable GiftInfo flow so collectors see only non-null gifts, by collecting upstream
 * through GiftFilterCollector.
 */
package com.calviren.misu.gift.manager

import com.calviren.misu.gift.data.GiftInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GiftFilterFlow(private val upstream: Flow<GiftInfo?>) : Flow<GiftInfo> {

    override suspend fun collect(collector: FlowCollector<GiftInfo>) {
        upstream.collect(GiftFilterCollector(collector))
    }
}
