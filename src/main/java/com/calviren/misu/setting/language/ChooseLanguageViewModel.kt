/*
 * Wraps the two language-list requests of LanguageConfigApi as LiveData. Each call returns a new
 * MutableResultLiveData and launches a coroutine in the view model's scope that fetches the list
 * and posts it with postResult. Calling either method again starts a fresh request.
 */
package com.calviren.misu.setting.language

import androidx.lifecycle.LiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.result.Result2 as Result
import app.settings.api.Language
import app.settings.api.LanguageConfigApi
import com.calviren.misu.App
import kotlinx.coroutines.launch

class ChooseLanguageViewModel : BaseViewModel() {

    /**
     * Created on first use from the app's network service, then shared by both requests.
     */
    private val languageHttpService: LanguageConfigApi by lazy {
        App.instance.networkService.create(LanguageConfigApi::class.java)
    }

    fun getContentLanguages(): LiveData<Result<ApiResponse<List<Language>>>> {
        return MutableResultLiveData<Result<ApiResponse<List<Language>>>>().apply {
            scope.launch {
                val map = languageHttpService.getRichContentLanguages()
                postResult(this@apply, map)
            }
        }
    }

    fun getDisplayLanguages(): LiveData<Result<ApiResponse<List<Language>>>> {
        return MutableResultLiveData<Result<ApiResponse<List<Language>>>>().apply {
            scope.launch {
                val map = languageHttpService.getDisplayLanguages()
                postResult(this@apply, map)
            }
        }
    }
}
