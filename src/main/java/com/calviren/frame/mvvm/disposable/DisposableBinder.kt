/*
 * A lifecycle observer that disposes its Disposable when the owner reaches ON_DESTROY. The
 * disposable must be assigned before that event, or reading the lateinit field throws.
 */
package com.calviren.frame.mvvm.disposable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.mvvm.disposable.Disposable

class DisposableBinder : LifecycleEventObserver {

    lateinit var disposable: Disposable

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY)
            disposable.dispose()
    }
}
