/*
 * Holds a user id, mic seat index and selected flag for a selection list row, with equality and
 * hashing over all three fields.
 */
package app.room.micseat.selectlist.model

class SelectItem(var uid: Long, var micIndex: Int, var select: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectItem) return false

        if (uid != other.uid) return false
        if (micIndex != other.micIndex) return false
        if (select != other.select) return false

        return true
    }

    /**
     * Two items that differ only in select hash differently, in step with equals.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + micIndex
        result = 31 * result + if (select) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SelectItem(uid=$uid, micIndex=$micIndex, select=$select)"
    }
}
