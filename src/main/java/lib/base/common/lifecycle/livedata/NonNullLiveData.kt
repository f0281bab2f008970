package lib.base.common.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

/** A live data that always holds a value: it starts with [initial]. */
open class NonNullLiveData<T>(initial: T) : MutableLiveData<T>(initial)
