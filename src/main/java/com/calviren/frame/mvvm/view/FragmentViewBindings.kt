package com.calviren.frame.mvvm.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, bound to the fragment's view on first read. A new view (after the
 * fragment came back from the back stack) gets a new binding; reading it with no view throws.
 */
class FragmentViewBindingProperty<T : ViewBinding>(
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        binding?.let {
            if (it.root === view) {
                return it
            }
        }
        return bind(view).also { binding = it }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T) = FragmentViewBindingProperty(bind)

fun <T : ViewBinding> Fragment.fragmentViewBinding(bind: (View) -> T) = FragmentViewBindingProperty(bind)

fun <T : ViewBinding> Fragment.fragmentViewBindings(bind: (View) -> T) = FragmentViewBindingProperty(bind)

object FragmentViewBindings {
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T) = FragmentViewBindingProperty(bind)

    fun <T : ViewBinding> bindView(fragment: Fragment, bind: (View) -> T) = FragmentViewBindingProperty(bind)
}
