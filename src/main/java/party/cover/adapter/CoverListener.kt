/*
 * Callbacks that the cover list delegates use to report tile taps.
 */
package party.cover.adapter

interface CoverListener {
    fun onCoverSelected(position: Int)
    fun onAddClick()
    fun onDeleteClick()
}
