package lib.base.common.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

/** A live data of events: each value set is one event for its observers. */
open class PublishData<T> : MutableLiveData<T>()
