package app.core.frame.arch.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An event delivered once: a value set is handed to the observers active at that time, or to the
 * first one to become active, and not again when an observer re-attaches.
 */
class SingleEventLiveData<T> : EventLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private var dispatching = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (dispatching) {
                pending.set(false)
                observer.onChanged(value)
            } else if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T) {
        pending.set(true)
        val wasDispatching = dispatching
        dispatching = true
        try {
            super.setValue(value)
        } finally {
            dispatching = wasDispatching
        }
    }
}
