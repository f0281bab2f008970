/*
 * Pairs a uid with a save path, and both fields decide equality and hashing. savePath must be set
 * before equals, hashCode or toString runs, or the lateinit read throws.
 */
package app.message.entity

class UserBubbleEntityUpdateByUid {
    var uid: Long = 0L
    lateinit var savePath: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBubbleEntityUpdateByUid) return false

        if (uid != other.uid) return false
        if (savePath != other.savePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + savePath.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserBubbleEntityUpdateByUid(uid=$uid, save_path=$savePath)"
    }
}
