/*
 * Base view model whose helpers write into LiveData handed out as read-only. Every write helper,
 * whether two-argument or extension, reduces to setLiveValue or postResult. The scope accessors
 * all return the same lifecycle viewModelScope.
 */
package app.core.frame.arch.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the app's view models. Their live data are exposed as LiveData and written here, so a
 * view only reads them. The "set" helpers write at once on the main thread and post from any other;
 * the "post" helpers always post.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Cancelled when the view model is cleared.
     */
    val viewModelScope: CoroutineScope
        get() = lifecycleViewModelScope

    /**
     * Aliases of viewModelScope. Coroutines launched on any of them share one scope and are
     * cancelled together when the view model is cleared.
     */
    val scope: CoroutineScope
        get() = viewModelScope

    fun scope(): CoroutineScope = viewModelScope

    fun launchScope(): CoroutineScope = viewModelScope

    fun getCoroutineScope(): CoroutineScope = viewModelScope

    fun defaultScope(): CoroutineScope = viewModelScope

    fun <T> setLiveValue(liveData: LiveData<T>, value: T) {
        // The LiveData must really be a MutableLiveData, or a subclass such as
        // MutableResultLiveData; otherwise the cast throws ClassCastException.
        val mutable = liveData as MutableLiveData<T>
        // setValue is only allowed on the main thread, so other threads post instead. A posted
        // value arrives later, and several posts made before it runs leave only the last.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutable.value = value
        } else {
            mutable.postValue(value)
        }
    }

    /**
     * Posts even on the main thread, so observers see the value after the current task finishes,
     * never during this call.
     */
    fun <T> postResult(liveData: LiveData<T>, value: T) {
        (liveData as MutableLiveData<T>).postValue(value)
    }

    /**
     * The two-argument aliases below add no behaviour; each forwards its arguments unchanged to
     * setLiveValue or postResult.
     */
    fun <T> setLiveDataValue(liveData: LiveData<T>, value: T) = setLiveValue(liveData, value)

    fun <T> updateValue(liveData: LiveData<T>, value: T) = setLiveValue(liveData, value)

    fun <T> updateLiveData(liveData: LiveData<T>, value: T) = setLiveValue(liveData, value)

    fun <T> setResult(liveData: LiveData<T>, value: T) = setLiveValue(liveData, value)

    fun <T> setLiveData(liveData: LiveData<T>, value: T) = setLiveValue(liveData, value)

    fun <T> dispatchResult(liveData: LiveData<T>, value: T) = setLiveValue(liveData, value)

    fun <T> postValue(liveData: LiveData<T>, value: T) = postResult(liveData, value)

    fun <T> postLiveValue(liveData: LiveData<T>, value: T) = postResult(liveData, value)

    fun <T> postLiveData(liveData: LiveData<T>, value: T) = postResult(liveData, value)

    fun <T> postLiveDataValue(liveData: LiveData<T>, value: T) = postResult(liveData, value)

    fun <T> postToLiveData(liveData: LiveData<T>, value: T) = postResult(liveData, value)

    fun <T> postValueTo(liveData: LiveData<T>, value: T) = postResult(liveData, value)

    fun <T> postResponse(liveData: LiveData<T>, value: T) = postResult(liveData, value)

    @JvmName("setLiveValueOn")
    fun <T> LiveData<T>.setLiveValue(value: T) = setLiveValue(this, value)

    @JvmName("setLiveDataValueOn")
    fun <T> LiveData<T>.setLiveDataValue(value: T) = setLiveValue(this, value)

    fun <T> LiveData<T>.setData(value: T) = setLiveValue(this, value)

    fun <T> LiveData<T>.publishValue(value: T) = setLiveValue(this, value)

    fun <T> LiveData<T>.emitResult(value: T) = setLiveValue(this, value)

    @JvmName("postResultOn")
    fun <T> LiveData<T>.postResult(value: T) = postResult(this, value)

    fun <T> LiveData<T>.post(value: T) = postResult(this, value)

    fun <T> LiveData<T>.postToLive(value: T) = postResult(this, value)

    @JvmName("postToLiveDataOn")
    fun <T> LiveData<T>.postToLiveData(value: T) = postResult(this, value)

    fun <T> LiveData<T>.postEventResult(value: T) = postResult(this, value)

    @JvmName("postValueOn")
    fun <T> LiveData<T>.postValue(value: T) = postResult(this, value)
}
