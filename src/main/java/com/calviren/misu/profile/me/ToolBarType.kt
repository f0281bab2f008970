/*
 * Numeric type codes for toolbar entries, compared against ToolBarData.type when remote lists are
 * scanned.
 */
package com.calviren.misu.profile.me

enum class ToolBarType(val index: Int){
    WALLET(0),
    NOBEL(1),
    STORE(2),
    BAG(3),
    LEVEL(4),
    INVITATION(5),
    SVIP(6),
    BADGE(7),
    HOST_MANAGE(8),
    PERFORMANCE(9),
    COINS_SELLER(10),
    GREEDY_ANIMAL(11),
    GEMS_SELLER(12),
}
