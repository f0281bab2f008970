/*
 * Names which gift list came up empty: the bag or the customized one.
 */
package com.calviren.misu.gift.data

enum class GiftListErrorEmptyType { BAG_EMPTY, CUSTOMIZE_EMPTY }
