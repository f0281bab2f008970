/*
 * Requests a share link through the shared share manager and exposes the outcome as LiveData, so
 * callers observe a result instead of waiting on a coroutine. fetchShareText returns its LiveData
 * at once and fills it later from a coroutine on the view model's scope. The title is fixed, while
 * the description and image depend on the source string. A private helper asks the share API
 * whether an invite rebate should show and posts a Boolean result. The API client is built from
 * the app's network service on first use.
 */
package com.calviren.misu.share.viewmodel

import androidx.lifecycle.LiveData
import com.calviren.frame.share.shareManager
import com.calviren.misu.App
import com.calviren.misu.share.R
import com.calviren.misu.share.data.ShareLinkSource
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2 as Result
import app.resource.ResourceUtils
import share.viewmodel.ShareDataSource
import app.share.api.ShareApi
import app.share.adapter.getInviteImageUrl
import kotlinx.coroutines.launch

class ShareViewModel : BaseViewModel(),
    ShareDataSource {

    private val shareHttpService: ShareApi by lazy {
        App.instance.networkService.create(ShareApi::class.java)
    }

    /**
     * Each call creates its own LiveData and starts its own request, so repeated calls never share
     * a result, and the LiveData stays empty until the request finishes.
     */
    override fun fetchShareText(
        deeplink: String,
        source: String
    ): LiveData<Result<String>> = MutableResultLiveData<Result<String>>().also { liveData ->
        scope.launch {
            val result = shareManager.requestShareLink(
                source,
                deeplink,
                ResourceUtils.getString(R.string.share_shop_title),
                when (source) {
                    // Only the user invite source gets the rebate invite text; any other source
                    // string, including an unknown one, falls back to the shop description.
                    ShareLinkSource.UserInvite.source -> ResourceUtils.getString(R.string.share_user_rebate_invite)
                    else -> ResourceUtils.getString(R.string.share_shop_desc)
                },
                when (source) {
                    ShareLinkSource.UserInvite.source -> getInviteImageUrl()
                    ShareLinkSource.ActivityShare.source -> "http://media.example/share/fb_link.png"
                    else -> "http://media.example/share/fb_link.png"
                },
                1
            )
            // Success and failure are both posted unchanged, so observers must check the result
            // type themselves.
            when (result) {
                is Result.Success -> {
                    liveData.postResult(result)
                }
                is Result.Failure -> {
                    liveData.postResult(result)
                }
            }
        }
    }

    private fun isShowInviteRebate(liveData: MutableResultLiveData<Result<Boolean>>) {
        scope.launch {
            when (val result = shareHttpService.showInviteRebate()) {
                is Result.Success -> {
                    // A null nested data object or a null show flag both become false, so true is
                    // posted only when the server returns show as true.
                    liveData.postResult(Result.Success(result.data.data?.show ?: false))
                }
                is Result.Failure -> {
                    // A failure is passed through as a failure rather than turned into false.
                    liveData.postResult(result)
                }
            }
        }
    }
}
