package app.core.frame.arch.livedata

import androidx.lifecycle.MutableLiveData

/**
 * The live data a view model hands out for one request's result; it only gets values through the
 * view model's helpers.
 */
open class MutableResultLiveData<T> : MutableLiveData<T>()
