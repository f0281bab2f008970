/*
 * Exposes a download through LiveData. The fetch runs in a coroutine, and its outcome is posted
 * after the returned LiveData has already been handed back.
 */
package com.calviren.frame.download.viewmodel

import androidx.lifecycle.LiveData
import com.calviren.frame.download.manager.downloadManager
import kotlinx.coroutines.launch
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2

class DownloadViewModel : BaseViewModel() {

    fun downloadResource(dir: String, url: String): LiveData<String?> {
        val liveData = MutableResultLiveData<String?>()
        launchScope().launch {
            val result = downloadManager.fetchResult(dir, url)
            // A failure becomes null, so observers get no error detail, only a missing value.
            val value = when (result) {
                is Result2.Success -> result.data
                is Result2.Failure -> null
            }
            setLiveDataValue(liveData, value)
        }
        return liveData
    }
}
