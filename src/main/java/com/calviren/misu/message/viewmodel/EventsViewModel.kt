/*
 * Loads official activity data over the network and exposes each outcome as a Result2 in LiveData.
 * Both loaders launch a coroutine in the base scope, call the lazily created API service and
 * unwrap the response's inner data field. A null inner field becomes a Failure carrying
 * NetworkResDataNullError, while a network Failure is passed through unchanged.
 */
package com.calviren.misu.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.message.data.EventsInfo
import app.result.Result2
import app.social.api.OfficialActivityApi
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.misu.App
import app.core.frame.arch.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class EventsViewModel: BaseViewModel() {

    private val _eventsLiveData = MutableLiveData<Result2<EventsInfo>>()

    val eventsLiveData: LiveData<Result2<EventsInfo>>
        get() = _eventsLiveData

    private val _newEventsCountLiveData = MutableLiveData<Result2<Long>>()

    val newEventsCountLiveData: LiveData<Result2<Long>>
        get() = _newEventsCountLiveData

    /**
     * Created on first use from the app-wide network service, so both loaders share one API
     * instance.
     */
    private val eventsHttpService by lazy {
        App.instance.networkService.create(OfficialActivityApi::class.java)
    }

    /**
     * 获取官方活动列表
     */
    fun getEventsList(pageIndex: Long, pageNum: Int){
        scope.launch {
            when(val eventResult = eventsHttpService.listOfficialActivities(pageIndex, pageNum)){
                is Result2.Success ->  {
                    // A successful call can still carry a null payload; treating it as failure
                    // keeps observers from receiving a null Success.
                    if (eventResult.data.data == null){
                        //状态错误
                        setResult(_eventsLiveData, Result2.Failure(NetworkResDataNullError()))
                    }else{
                        setResult(_eventsLiveData, Result2.Success(eventResult.data.data!!))
                    }
                }
                is Result2.Failure -> {
                    setResult(_eventsLiveData, eventResult)
                }
            }
        }
    }

    /**
     * 获取新活动数量
     */
    fun getNewEventsCounts(){
        scope.launch {
            // The new-events count is read from createOfficialActivity; its inner data is emitted
            // as the Long count.
            when(val eventResult = eventsHttpService.createOfficialActivity()){
                is Result2.Success ->  {
                    if (eventResult.data.data == null){
                        setResult(_newEventsCountLiveData, Result2.Failure(NetworkResDataNullError()))
                    }else{
                        setResult(_newEventsCountLiveData, Result2.Success(eventResult.data.data!!))
                    }
                }
                is Result2.Failure -> {
                    setResult(_newEventsCountLiveData, eventResult)
                }
            }
        }
    }
}
