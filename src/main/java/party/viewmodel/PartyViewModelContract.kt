package party.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.Result2
import com.calviren.misu.party.data.PartyActivityStatusInfo

/**
 * Party 模块对外暴露的 ViewModel 契约。
 */
interface PartyViewModelContract {

    /**
     * A mutable LiveData is exposed, so callers can post values themselves as well as observe.
     */
    val statusLiveData: MutableLiveData<Result2<PartyActivityStatusInfo>>

    fun refreshStatus(roomOwner: Long)

    /**
     * Each call returns its own LiveData carrying the outcome of that single request.
     */
    fun subscribeActivity(activityId: Long, subscribe: Boolean): LiveData<Result2<Boolean>>

    /**
     * The party square's preview (the popular page's party strip): up to num activities, posted to
     * previewListLiveData.
     */
    val previewListLiveData: MutableLiveData<Result2<List<PartyActivityStatusInfo>>>

    fun getPreviewList(num: Int)
}
