/*
 * Cover image entry in a party list; isUpload and isSelected are vars, so an item can change after
 * it is created.
 */
package app.party.module.model

data class PartyCoverItem (
        val cover: String,
        var isUpload: Boolean = false,
        var isSelected: Boolean = false,
): PartyListItem() {
    /**
     * Compares all three fields and returns false for any other item type.
     */
    override fun isSameContent(newItem: DiffItem): Boolean {
        val new = newItem as? PartyCoverItem ?: return false
        return cover == new.cover && isUpload == new.isUpload && isSelected == new.isSelected
    }
}
