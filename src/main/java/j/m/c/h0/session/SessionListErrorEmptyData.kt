/*
 * Error-or-empty placeholder row for the session list, compared by its type.
 */
package j.m.c.h0.session

import com.calviren.misu.message.data.MessageListErrorEmptyType as SessionListErrorEmptyType

data class SessionListErrorEmptyData(val type: SessionListErrorEmptyType) : MessageDiffItem() {
    /**
     * Data-class equality checks class and type, so this matches only another
     * SessionListErrorEmptyData with the same type.
     */
    override fun areItemsTheSame(newItem: MessageDiffItem): Boolean {
        return this == newItem
    }

    override fun areContentsTheSame(newItem: MessageDiffItem): Boolean {
        if(newItem !is SessionListErrorEmptyData) return false
        return type == newItem.type
    }
}
