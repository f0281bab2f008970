/*
 * Gives a view helper the lifecycle of the activity or fragment it is built with, and exposes that
 * host's activity, context, fragment manager and view-model owner. attach() must be called before
 * any lifecycle callback runs. ON_CREATE then registers a saved-state provider whose bundle is
 * filled by onSaveInstanceState. ON_DESTROY unregisters it, stops observing and clears the host
 * references.
 */
package com.calviren.frame.mvvm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner

abstract class ViewComponent(lifecycleOwner: LifecycleOwner) : LifecycleOwner, LifecycleObserver {

    @JvmField
    var attached = false

    private var lifecycleOwner: LifecycleOwner

    @JvmField
    var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    /**
     * A class with no canonical name, such as an anonymous or local class, falls back to an empty
     * key.
     */
    private val _savedStateKey by lazy {
        javaClass.canonicalName ?: ""
    }

    init {
        when (lifecycleOwner) {
            is FragmentActivity -> {
                this.lifecycleOwner = lifecycleOwner
                activity = lifecycleOwner
                fragment = null
            }
            is Fragment -> {
                this.lifecycleOwner = lifecycleOwner
                fragment = lifecycleOwner
                // A fragment's activity can still be null here; getActivity() reads it from the
                // fragment again later.
                activity = lifecycleOwner.activity
            }
            else -> {
                //主要只支持Activity、Fragment作为生命周期拥有者
                throw IllegalArgumentException("ViewComponent must attach to `ComponentActivity` or `Fragment`")
            }
        }
    }

    private var savedStateRegistered = false

    /**
     * Two instances in the same activity share this key unless a subclass overrides it, and the
     * second registration then throws.
     */
    open fun getSavedStateKey(): String = _savedStateKey

    open fun attach(): ViewComponent {
        lifecycle.addObserver(this)
        attached = true
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        var activity: ComponentActivity?
        try {
            activity = getActivity()
            // The saved-state registry throws IllegalArgumentException for a key that is already
            // registered; the catch below swallows it, and the flag stays false.
            activity?.savedStateRegistry
                ?.registerSavedStateProvider(getSavedStateKey()) {
                    val bundle = Bundle()
                    onSaveInstanceState(bundle)
                    bundle
                }
            // Lets onDestroy unregister only a provider that this instance actually registered.
            savedStateRegistered = activity != null
        } catch (ignore: IllegalArgumentException) {
            // registration failure is ignored
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        lifecycle.removeObserver(this)
        var activity: ComponentActivity? = getActivity()
        // Skipping this check would unregister a provider owned by another instance that holds the
        // same key.
        if (savedStateRegistered) {
            activity?.savedStateRegistry?.unregisterSavedStateProvider(getSavedStateKey())
            savedStateRegistered = false
        }

        fragment = null
        this.activity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    open fun onSaveInstanceState(outState: Bundle) {
    }

    open fun onNewIntent(intent: Intent?) {
    }

    fun getActivity(): FragmentActivity? {
        return activity ?: fragment?.activity
    }

    fun getContext(): Context? {
        return fragment?.context ?: this.getActivity()
    }

    fun getFragment(): Fragment? {
        return fragment
    }

    fun getFragmentManager(): FragmentManager {
        // A fragment host uses its child manager; otherwise this falls back to the activity's
        // manager and throws if there is no activity.
        return fragment?.childFragmentManager ?: this.getActivity()!!.supportFragmentManager
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleOwner.lifecycle
    }

    fun getLifecycleOwner(): LifecycleOwner {
        // A fragment host returns its view lifecycle owner, which the fragment library provides
        // only while the fragment has a view.
        return fragment?.viewLifecycleOwner ?: lifecycleOwner
    }

    fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // This throws when neither a fragment nor an activity is available, for example after
        // onDestroy.
        return fragment ?: this.getActivity()!!
    }

    fun requireActivity(): FragmentActivity {
        return getActivity() ?: throw IllegalStateException("$this not attached to an activity.")
    }

}
