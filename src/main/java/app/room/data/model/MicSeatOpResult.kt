/*
 * Pairs a mic seat operation with its seat, user id and Result2 outcome. It is a plain class, so
 * equality is written by hand.
 */
package app.room.data.model

import app.result.Result2
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.sdk.data.MicIndex

/**
 * 上麦、下麦、禁麦请求结果数据
 */
class MicSeatOpResult(val op: MicOperate, val index: MicIndex, val uid: Long, val rlt: Result2<Any>) {

    /**
     * Two results are equal only when op, index, uid and rlt all match. The rlt check relies on
     * Result2's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatOpResult) return false
        if (op != other.op) return false
        if (index != other.index) return false
        if (uid != other.uid) return false
        if (rlt != other.rlt) return false
        return true
    }

    /**
     * Folds in the fields with multiplier 31, in the same order that equals checks them, so equal
     * objects give equal hashes.
     */
    override fun hashCode(): Int {
        return ((op.hashCode() * 31 + index.hashCode()) * 31 + uid.hashCode()) * 31 + rlt.hashCode()
    }

    override fun toString(): String {
        return "MicSeatOpResult(op=$op, index=$index, uid=$uid, rlt=$rlt)"
    }

}
