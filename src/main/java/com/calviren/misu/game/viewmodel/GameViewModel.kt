package com.calviren.misu.game.viewmodel

import androidx.lifecycle.LiveData
import app.result.Result2 as RequestResult
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.util.AppInfo
import lottery.api.LotteryApi
import app.game.data.LuckyFruitShowResult
import app.viewmodel.GameInfoSource
import com.calviren.misu.App
import kotlinx.coroutines.launch

class GameViewModel : BaseViewModel(), GameInfoSource {

    private val gameHttpService by lazy { App.instance.networkService.createService(LotteryApi::class.java) }

    /**
     * Returns the LiveData at once and fills it later from the coroutine, so observers see the
     * lottery response only after the request finishes.
     */
    // the lucky fruit switch, asked once, when a screen first observes it
    override val gameInfo by lazy { isShowLuckyFruit() }

    fun isShowLuckyFruit(): LiveData<RequestResult<ApiResponse<LuckyFruitShowResult>>> {
        val liveData = MutableResultLiveData<RequestResult<ApiResponse<LuckyFruitShowResult>>>()
        launchScope().launch {
            // The installed version code goes to the server, which decides per build whether the
            // lucky fruit entry shows.
            val versionCode = AppInfo.readVersionCode()
            val response = gameHttpService.getLuckyFruitShow(versionCode)
            postResponse(liveData, response)
        }
        return liveData
    }
}
