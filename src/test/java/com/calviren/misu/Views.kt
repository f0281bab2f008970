package com.calviren.misu

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** The texts of [view] and the views within it, as the screen shows them. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** [page]'s own child [id]: a whole-tree findViewById finds a list row's view of that id first once the list (earlier in the page) has rows. */
internal fun ownChild(page: View, id: Int): View = (page as ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt).single { it.id == id } }

/** The shown views within [view] that take a tap but that a person can't see: no width or height, or no word, image, background or shown part; an image under 2 px on a side shows nothing. */
internal fun emptyControls(view: View): List<String> {
    val empty = view.isShown && view.hasOnClickListeners() && (view.width == 0 || view.height == 0 || !shows(view))
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
    return (if (empty) listOf("$name ${view.width}x${view.height}") else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { emptyControls(view.getChildAt(it)) } else emptyList())
}

private fun shows(view: View): Boolean = !tiny(view) && view.background != null || when (view) {
    is TextView -> view.text.isNotEmpty() || view.compoundDrawables.any { it != null }
    is ImageView -> !tiny(view) && view.drawable != null
    is ViewGroup -> (0 until view.childCount).map(view::getChildAt).any { it.isShown && it.width > 0 && it.height > 0 && !tiny(it) }
    else -> false
}

private fun tiny(view: View): Boolean = view is ImageView && (view.width < 2 || view.height < 2)
