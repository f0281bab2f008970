/*
 * Chat match entrance that holds a mutable icon and a remaining-times count, with equality,
 * hashing and text built from those two fields only.
 */
package entrance.model

class ChatMatchEntrance protected constructor() : Entrance(null, null, 0, null) {
    override var icon: String? = null
    var remainTimes: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMatchEntrance) return false

        if (icon != other.icon) return false
        if (remainTimes != other.remainTimes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null icon hashes to 0, so an entry with remainTimes 5 hashes to 31*0+5 = 5.
        var result = icon.hashCode()
        result = 31 * result + remainTimes
        return result
    }

    override fun toString(): String {
        return "ChatMatchEntrance(icon=$icon, remainTimes=$remainTimes)"
    }
}
