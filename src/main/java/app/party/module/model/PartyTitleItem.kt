/*
 * Section heading row identified only by its title type; two headings match exactly when their
 * types are equal.
 */
package app.party.module.model

import com.calviren.misu.party.data.PartyTitleType

data class PartyTitleItem (
    val type: PartyTitleType
) : PartyListItem() {

    override fun isSameContent(newItem: DiffItem): Boolean {
        val new = newItem as? PartyTitleItem ?: return false
        return type == new.type
    }
}
