package com.calviren.misu.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.model.ApiResponse
import app.message.data.UserVisitInfo
import app.result.Result2
import app.social.api.UserVisitApi
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.misu.App
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class VisitorViewModel: BaseViewModel() {

    private val _visitorLiveData = MutableLiveData<Result2<List<UserVisitInfo>>>()

    val visitorLiveData: LiveData<Result2<List<UserVisitInfo>>>
        get() = _visitorLiveData

    private val _unreadCountLiveData = MutableLiveData<Result2<Long>>()

    val unreadCountLiveData: LiveData<Result2<Long>>
        get() = _unreadCountLiveData


    private val visitorHttpService by lazy {
        App.instance.networkService.create(UserVisitApi::class.java)
    }

    /**
     * 根据uid查找房间
     */
    fun findRoomId(uid: Long): LiveData<Result2<ApiResponse<Long>>>{

        // Each call gets its own LiveData, so callers must observe the returned object and not a
        // shared field.
        val liveData = MutableResultLiveData<Result2<ApiResponse<Long>>>()
        scope.launch {
            val result = visitorHttpService.findMe(uid)
            // The whole response is passed on unchanged, so a success may still hold a null
            // payload for the caller to check.
            setResult(liveData, result)
        }

        return liveData
    }

    /**
     * 获取未读访客人数
     */
    fun getUnreadVisitCount(uid: Long){
        scope.launch {
            when(val result = visitorHttpService.getUnreadVisitCount(uid)){
                is Result2.Success ->  {
                    // This branch has no null check, so an empty payload throws here instead of
                    // becoming a failure.
                    setResult(_unreadCountLiveData, Result2.Success(result.data.data!!))
                }
                is Result2.Failure -> {
                    setResult(_unreadCountLiveData, result)
                }
            }
        }
    }

    /**
     * 获取访客列表
     */
    fun getVisitList(uid: Long, pageNum: Int, pageIndex: Int){
        scope.launch {
            // The page size comes before the page index here, while getEventsList takes them the
            // other way round.
            when(val result = visitorHttpService.getVisitList(uid, pageNum, pageIndex)){
                is Result2.Success ->  {
                    // A success with an empty body is reported to observers as a failure.
                    if (result.data.data == null){
                        //状态错误
                        setResult(_visitorLiveData, Result2.Failure(NetworkResDataNullError()))
                    }else{
                        setResult(_visitorLiveData, Result2.Success(result.data.data!!))
                    }
                }
                is Result2.Failure -> {
                    setResult(_visitorLiveData, result)
                }
            }
        }
    }
}
