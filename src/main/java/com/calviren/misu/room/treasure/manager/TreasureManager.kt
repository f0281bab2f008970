/*
 * Holds one TreasureStore, created lazily on its first access.
 */
package com.calviren.misu.room.treasure.manager

import room.treasure.store.TreasureStore
import room.treasure.store.TreasureStoreImpl

val treasureManager: TreasureStore by lazy { TreasureStoreImpl() }
