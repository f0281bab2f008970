/*
 * Forwards non-null values to the downstream collector and silently drops nulls.
 */
package com.calviren.misu.gift.manager

import kotlinx.coroutines.flow.FlowCollector

internal class GiftFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        value?.let { downstream.emit(value) }
    }
}
