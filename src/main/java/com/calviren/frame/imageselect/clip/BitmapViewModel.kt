/*
 * Saves a bitmap as a JPEG to a content Uri and reports the outcome through saveResult. saveBitmap
 * launches on the view model's scope, and doSaveBitmap does the blocking write on the IO
 * dispatcher. The resulting Boolean is then set on the launching context.
 */
package com.calviren.frame.imageselect.clip

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapViewModel : BaseViewModel(){

    private val mutableBitmap = MutableLiveData<Bitmap>()
    val bitmap : LiveData<Bitmap> = mutableBitmap

    private val mutableSaveResult = MutableLiveData<Boolean>()
    val saveResult : LiveData<Boolean> = mutableSaveResult

    /**
     * Writes at quality 100 and recycles the bitmap only after a successful write, so callers must
     * not use it once true comes back.
     */
    private suspend fun doSaveBitmap(bitmap: Bitmap, saveTo: Uri): Boolean = withContext(Dispatcher.ioDispatcher) {
        // No stream to write to: reported as failed, bitmap is left as it is
        val stream = AppUtil.appContext.contentResolver.openOutputStream(saveTo) ?: return@withContext false
        stream.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        bitmap.recycle()
        true
    }

    fun saveBitmap(bitmap: Bitmap, saveTo: Uri) {
        scope().launch {
            try {
                mutableSaveResult.value = doSaveBitmap(bitmap, saveTo)
            } catch (e: IOException) {
                mutableSaveResult.value = false
            }
        }
    }

}
