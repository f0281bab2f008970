package app.core.frame.arch.livedata

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that carries events (results, one-off signals) rather than state; view models set it
 * like any MutableLiveData (BaseViewModel.setLiveData), through one of its subclasses.
 */
abstract class EventLiveData<T> : MutableLiveData<T>()
