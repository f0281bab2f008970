package j.m.c.h0.session

import app.message.data.DiffItem
import com.calviren.misu.message.data.SessionListErrorEmptyType

/**
 * List row for an error or empty state; two rows match only when fully equal.
 */
data class SessionListErrorEmptyData(val type: SessionListErrorEmptyType) : DiffItem() {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return this == newItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // A row of another kind never has equal contents.
        if(newItem !is SessionListErrorEmptyData) return false
        return type == newItem.type
    }
}
