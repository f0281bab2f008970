/*
 * Returns the hosting activity's default ViewModel factory, reading it again on every call.
 */
package com.calviren.misu.room.micseat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider2(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {

    /**
     * requireActivity throws IllegalStateException while the fragment is not attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
