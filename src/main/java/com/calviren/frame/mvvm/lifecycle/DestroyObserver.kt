/*
 * Runs the assigned action when the owner reaches ON_DESTROY. The action must be set before then,
 * since it is a lateinit property.
 */
package com.calviren.frame.mvvm.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class DestroyObserver : LifecycleObserver {
    lateinit var action: () -> Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) = action()
}
