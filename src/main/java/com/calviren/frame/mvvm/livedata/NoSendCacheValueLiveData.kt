/*
 * A LiveData of EventWrapper values that delivers each event only to observers that are active
 * when it is set. A value set earlier is not replayed to observers that arrive later.
 * setValueSafely wraps and sets the value on the UI thread. observeDisposable, and observeLambda
 * through it, attach each observer to a fresh mediator built by createMediator. That mediator
 * forwards only unhandled content, and the returned Disposable detaches the observer.
 */
package com.calviren.frame.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.calviren.frame.mvvm.disposable.RunnableDisposable
import com.calviren.frame.util.runOnUiThread

import app.mvvm.disposable.Disposable
import app.mvvm.livedata.EventWrapper

/**
 * 不缓存值的LiveData,一般名称为[NoCacheValueLiveData]
 *
 * 普通的LiveData的值一般有两种，一种是正常设置的值，一种是从内部缓存中读取的值
 *
 * 我们平时使用的情况一般是用来处理一些事件消息的,比如吐个司等短时生命周期的消息，
 * 他们不像数据基础model，他们一般只会触发一次，这种情况下，普通的LiveData可能会产生问题，
 * 比如我们将[XXToast]设置给[NoCacheValueLiveData]，当老用户有新消息的时候，缓存中的[XXToast]值
 * 会被发送给[NoCacheValueLiveData],并显示Toast，这是我们所不希望的
 *
 * @see [EventWrapper]
 */

open class NoSendCacheValueLiveData<T> : MutableLiveData<EventWrapper<out T>>() {

    /**
     * A new mediator is made on each call, so each observer gets its own forwarding path, and
     * wrappers already marked handled are dropped.
     */
    fun createMediator(): MediatorLiveData<T> {
        return MediatorLiveData<T>().also { mediator ->
            mediator.addSource(this) {
                if (!it.handled) {
                    mediator.value = it.content
                }
            }
        }
    }

    /**
     * Disposing only removes the observer from its own mediator. Other observers and this LiveData
     * are left as they are.
     */
    open fun observeDisposable(lifecycleOwner: LifecycleOwner, observer: Observer<T>): Disposable {
        return createMediator().apply {
            observe(lifecycleOwner, observer)
        }.let { mediator ->
            RunnableDisposable {
                mediator.removeObserver(observer)
            }
        }
    }

    open fun observeLambda(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit): Disposable {
        return observeDisposable(lifecycleOwner, Observer<T> {
            observer(it)
        })
    }

    /**
     * setValue dispatches at once to mediators that are already active, and they still see handled
     * as false. A mediator that becomes active later receives the stored wrapper already marked
     * handled.
     */
    open fun setValueSafely(value: T) {
        runOnUiThread {
            // mark as handled after dispatch so later observers skip the cached value
            EventWrapper(value).apply {
                setValue(this)
                handled = true
            }
        }
    }
}
