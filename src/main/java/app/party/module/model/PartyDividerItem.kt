/*
 * Shared divider row that holds no data; isSameContent returns true for any newItem.
 */
package app.party.module.model

object PartyDividerItem : PartyListItem() {
    override fun isSameContent(newItem: DiffItem): Boolean {
        return true
    }
}
