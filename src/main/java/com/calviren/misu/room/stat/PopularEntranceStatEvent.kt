/*
 * Statistics event for the popular entrance, whose btn parameter carries one of four Btn values
 * sent as the codes "1" to "4".
 */
package com.calviren.misu.room.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class PopularEntranceStatEvent(override val action: StatAction) :
    BaseStatEvent("popular_entrance") {
    val btn = ParamSetter<Btn>("btn")

    enum class Btn(override val value: String, val desc: String) : StatAction {
        COUPLE("1", "Couple"),
        GREEDY_FRUIT("2", "Greedy Fruit"),
        EVENT("3", "Event"),

        RANKINGS("4", "Rankings");
    }
}
