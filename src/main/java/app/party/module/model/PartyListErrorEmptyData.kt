/*
 * List row for an error or empty state; content matches only another PartyListErrorEmptyData with
 * an equal emptyType.
 */
package app.party.module.model

import com.calviren.misu.party.data.PartyListErrorEmptyType

data class PartyListErrorEmptyData(
    val emptyType: PartyListErrorEmptyType
) : PartyListItem() {
    override fun isSameContent(newItem: DiffItem): Boolean {
        val new = newItem as? PartyListErrorEmptyData ?: return false
        return emptyType == new.emptyType
    }
}
