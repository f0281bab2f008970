package com.calviren.frame.effect.svga

import effect.callback.ProgressListener
import j.i.a.m_2

/**
 * Forwards only completion to the listener; step, repeat and pause events are dropped.
 */
internal class CompletionCallback(private val callback: ProgressListener?) : m_2 {
    override fun a() {
        callback?.onComplete()
    }

    override fun b(i: Int, d: Double) = Unit
    override fun c() =Unit
    override fun onPause() = Unit
}
