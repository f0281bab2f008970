package app.ui.binder

/** A spacer row of the given height in pixels. */
data class HeightItemData(val height: Int)
