/*
 * Declares what a bag view model exposes: two observable gift notifications, a receiver-user
 * refresh with an optional delay, an event stream that pairs each send-gift result with its
 * callback data, and a reset.
 */
package bag.viewmodel

import androidx.lifecycle.LiveData
import app.network.model.ApiResponse
import app.result.Result2
import app.core.frame.arch.livedata.EventLiveData
import app.bag.data.NewerSendFirstBagGiftNotify
import app.bag.data.SendBagGiftCallbackData
import app.bag.data.SendBagGiftNotify
import app.bag.data.SendBagGiftResult

interface BagViewModelContract {

    val bagStatus: LiveData<NewerSendFirstBagGiftNotify>

    val bagSnapshot: LiveData<SendBagGiftNotify>

    /**
     * delayTime (ms) defaults to 0, so the receivers are fetched at once.
     */
    fun refreshReceiverBagUsers(receiverUids: Set<Long>, delayTime: Long = 0L)

    val bagUserStream: EventLiveData<Pair<Result2<ApiResponse<SendBagGiftResult>>, SendBagGiftCallbackData>>

    fun reset()
}
