/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there live at activity scope.
 */
package com.calviren.misu.room.micseat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider5(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {

    /**
     * Throws IllegalStateException if the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
