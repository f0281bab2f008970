package com.calviren.misu.message.sendmessagelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.social.api.SessionApi
import com.calviren.misu.message.sessiondetail.viewmodel.MessageHttpServiceLookup
import j.m.c.h0.session.UserFollowInfoResult
import kotlinx.coroutines.launch

/**
 * The contact picker of /send/message: one page of the user's follow list of a type
 * (user/getUserFollowInfo), posted with the type it was asked for.
 */
class SendMessageListViewModel : BaseViewModel() {

    private val api: SessionApi by lazy { MessageHttpServiceLookup() }

    private val followInfoData = MutableLiveData<Pair<Int, Result2<UserFollowInfoResult>>>()

    fun getFollowInfoData(): LiveData<Pair<Int, Result2<UserFollowInfoResult>>> = followInfoData

    fun loadUserFollowInfo(pageIndex: Int, pageNum: Int, type: Int) {
        scope.launch {
            val result = when (val response = api.getUserFollowInfo(pageIndex, pageNum, type)) {
                is Result2.Success -> Result2.Success(response.data.data ?: UserFollowInfoResult())
                is Result2.Failure -> response
            }
            postResult(followInfoData, type to result)
        }
    }
}
