/*
 * Receives the SelectItem the user picks from a selection list.
 */
package app.room.micseat.selectlist

import app.room.micseat.selectlist.model.SelectItem

interface SelectListener {
    fun onItemSelected(item: SelectItem)
}
