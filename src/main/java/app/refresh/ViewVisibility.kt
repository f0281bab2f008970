package app.refresh

import android.view.View

/** Hides the view but keeps its room in the layout. */
fun View.gInVisible() {
    visibility = View.INVISIBLE
}
