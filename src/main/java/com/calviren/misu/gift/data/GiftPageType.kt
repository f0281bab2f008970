/*
 * Six gift page kinds, whose declaration order fixes each constant's ordinal.
 */
package com.calviren.misu.gift.data

enum class GiftPageType { NORMAL, VIP, BAG, CP, CUSTOMIZE, FLAG }
