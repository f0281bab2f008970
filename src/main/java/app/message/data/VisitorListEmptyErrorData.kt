/*
 * Error record for a visitor event that emptied the visitor list, identified only by its
 * errorType. errorType must be assigned before equals, hashCode or toString runs, because reading
 * an unset lateinit property throws.
 */
package app.message.data

import com.calviren.misu.message.data.MessageListErrorEmptyType as VisitorListEmptyErrorType

/**
 * 记录访客事件导致访客列表被清空的错误数据
 */
class VisitorListEmptyErrorData : ErrorDataBase() {
    lateinit var errorType: VisitorListEmptyErrorType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitorListEmptyErrorData) return false
        if (errorType != other.errorType) return false
        return true
    }

    override fun hashCode(): Int {
        return errorType.hashCode()
    }

    override fun toString(): String {
        return "VisitorListEmptyErrorData(type=$errorType)"
    }
}
