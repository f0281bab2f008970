package com.calviren.misu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of [view] and the views within it, as the screen shows them. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** [page]'s own child [id]: a whole-tree findViewById finds a list row's view of that id first once the list (earlier in the page) has rows. */
internal fun ownChild(page: View, id: Int): View = (page as ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt).single { it.id == id } }
