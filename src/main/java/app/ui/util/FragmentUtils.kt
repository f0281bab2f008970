/*
 * Checks whether a fragment is attached with a live view and context, and whether its view
 * lifecycle can be read.
 */
package app.ui.util

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

object FragmentUtils {

fun isFragmentActive(fragment: Fragment): Boolean {
    return fragment.isAdded && fragment.view != null && !fragment.isDetached && fragment.context != null
}

fun isViewBindingValid(fragment: Fragment): Boolean {
    if (!isFragmentActive(fragment)) {
        return false
    }

    return try {
        // viewLifecycleOwner throws when the fragment has no view. That exception, like any other,
        // is logged and gives false.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // isAtLeast(INITIALIZED) is false only in DESTROYED.
        lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
    } catch (e: Exception) {
        Log.e("Fragment", "isViewBindingValid return false, for ${e.message}")
        false
    }
}
}
