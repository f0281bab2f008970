/*
 * Connects the shared theme manager to the UI. The view model registers itself as a listener when
 * it is created, republishes loaded theme lists and resource changes into LiveData, and
 * unregisters when it is cleared. Theme downloads and room theme updates run in the view model's
 * coroutine scope, and each call returns a new LiveData that receives one result. Failures are
 * rewrapped with mapBeBlackError. Prefetching only forwards the request to the manager.
 */
package com.calviren.misu.theme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.follow.data.mapBeBlackError
import app.core.biz.theme.contract.ThemeLiveDataSource
import app.theme.viewmodel.ThemeViewModelBase
import app.theme.data.ThemeResource
import com.calviren.misu.theme.data.DynamicThemeResourceType
import com.calviren.misu.theme.data.ThemeInfo
import com.calviren.misu.theme.data.ThemePreFetchType
import com.calviren.misu.theme.manager.themeManager
import kotlinx.coroutines.launch

/**
 * 主题view model
 */
class ThemeViewModel : BaseViewModel(), ThemeViewModelBase, ThemeLiveDataSource {

    /**
     * 主题列表数据
     */
    override val themeInfoList: LiveData<List<ThemeInfo>> = MutableLiveData()

    /**
     * 主题资源数据
     */
    override val themeResourceLiveData: LiveData<ThemeResource> = MutableLiveData()

    /**
     * This is paired with removeListener in onCleared, because themeManager is a process-wide lazy
     * instance that outlives this view model.
     */
    init {
        themeManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        themeManager.removeListener(this)
    }

    /**
     * Listener callback that publishes the list as it arrives.
     */
    override fun onThemesLoaded(themes: List<ThemeInfo>) {
        themeInfoList.publishValue(themes)
    }

    override fun onThemeResourceChanged(themeResource: ThemeResource) {
        themeResourceLiveData.publishValue(themeResource)
    }


    override fun downloadTheme(
        themeResUrl: String,
        dynamicThemeResourceType: DynamicThemeResourceType
    ): LiveData<Result2<String>> {
        // Each call gets a new LiveData, so a caller observes only its own download.
        return MutableResultLiveData<Result2<String>>().apply {
            scope.launch {
                val result =
                    themeManager.suspendDownloadTheme(themeResUrl, dynamicThemeResourceType)
                // A success is republished unchanged, and a failure is rewrapped with its error
                // mapped by mapBeBlackError.
                when (result) {
                    is Result2.Success -> publishValue(result)
                    is Result2.Failure -> publishValue(Result2.Failure(mapBeBlackError(result.error)))
                }
            }
        }
    }

    override fun updateTheme(themeInfo: ThemeInfo, roomId: Long): LiveData<Result2<Any>> {
        return MutableResultLiveData<Result2<Any>>().apply {
            scope.launch {
                val result = themeManager.updateRoomTheme(themeInfo, roomId)
                // Uses the same result handling as downloadTheme, applied here to the theme update
                // for roomId.
                when (result) {
                    is Result2.Success -> publishValue(result)
                    is Result2.Failure -> publishValue(Result2.Failure(mapBeBlackError(result.error)))
                }
            }
        }
    }

    /**
     * Returns nothing itself, so any loaded themes reach observers only through the listener
     * callbacks. A null type is passed through as it is.
     */
    override fun prefetchThemes(type: ThemePreFetchType?, roomId: Long) {
        themeManager.getThemes(type, roomId)
    }
}
