/*
 * A Disposable that holds its runnable in an AtomicReference and runs it once on the first
 * dispose. It then clears the reference, which makes disposed true.
 */
package com.calviren.frame.mvvm.disposable

import app.mvvm.disposable.Disposable

import java.util.concurrent.atomic.AtomicReference

/**
 * 可disposable的Runnable
 */
class RunnableDisposable(runnable: Runnable) : AtomicReference<Runnable>(runnable), Disposable {

    private fun onDisposed(runnable: Runnable) {
        runnable.run()
    }

    override fun dispose() {
        if (get() != null) {
            // getAndSet swaps in null atomically, so if callers race, only one gets the runnable
            // back and runs it.
            getAndSet(null)?.let { onDisposed(it) }
        }
    }

    val disposed: Boolean
        get() = super.get() == null

    constructor(action: () -> Unit) : this(Runnable { action() })

}
