package com.calviren.misu.gift.manager

import gift.repository.GiftRepository

/**
 * Created on first access and shared; callers see it only as GiftRepository.
 */
val giftManagerLazy = lazy { GiftManager() }
fun getGiftManager(): GiftRepository = giftManagerLazy.value
