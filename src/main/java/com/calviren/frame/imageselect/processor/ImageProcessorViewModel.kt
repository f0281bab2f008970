/*
 * Runs a caller-supplied chain of image processors on the IO dispatcher, then reports the final
 * file path, its measured size and every intermediate path. The LiveData is returned at once and
 * gets its value later, when the coroutine finishes.
 */
package com.calviren.frame.imageselect.processor

import androidx.lifecycle.LiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.imageselect.process.ImageProcessResult
import app.imageselect.process.ImageProcessor
import app.util.ImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageProcessorViewModel: BaseViewModel() {

    fun processImage(originFilePath: String, processorList: List<ImageProcessor>): LiveData<ImageProcessResult> {
        // A new holder is made for each call, so each processing request has its own result that
        // the caller must observe.
        val result = MutableResultLiveData<ImageProcessResult>()
        getCoroutineScope().launch {
            val pathList = mutableListOf<String>()
            withContext(Dispatchers.IO) {
                var current: String = originFilePath
                // Each processor works on the previous output; every intermediate path is kept
                processorList.forEach {
                    current = it.process(current)
                    pathList.add(current)
                }
                // With an empty processor list, current is still originFilePath, so the original
                // file is measured and pathList stays empty. If two processors turn a into b and
                // then c, the result is c with pathList [b, c].
                val pictureSize = ImageUtil.getImageSize(current)
                dispatchResult(
                    result,
                    ImageProcessResult(
                        current,
                        pictureSize.first,
                        pictureSize.second,
                        pathList,
                    )
                )
            }
        }
        // This is returned before the background work completes, so its value may still be unset
        // here.
        return result
    }

}
