/*
 * Exposes log querying and uploading to the UI: each call returns a new LiveData at once and fills
 * it later from a coroutine in the view model's scope with the Result2 from logManager.
 */
package com.calviren.misu.log.viewmodel

import androidx.lifecycle.LiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import com.calviren.misu.log.data.UploadLogType
import com.calviren.misu.log.manager.logManager
import kotlinx.coroutines.launch

class LogViewModel : BaseViewModel(){

    /**
     * The LiveData stays empty until queryLog finishes, and each call starts its own query with
     * its own LiveData.
     */
    fun reportLog(uid : Long): LiveData<Result2<Any?>> {
        return MutableResultLiveData<Result2<Any?>>().also { liveData ->
            scope.launch {
                val result = logManager.queryLog(uid)
                liveData.postResult(result)
            }
        }
    }

    fun uploadLog(type: UploadLogType): LiveData<Result2<String?>> {
        return MutableResultLiveData<Result2<String?>>().also { liveData ->
            scope.launch {
                liveData.postResult(logManager.uploadLog(type))
            }
        }
    }
}
