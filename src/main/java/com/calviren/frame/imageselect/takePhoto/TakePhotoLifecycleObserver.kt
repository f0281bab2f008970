/*
 * Turns a TakePhotoContract launch into a single onPhotoResult callback. onCreate of the observed
 * owner registers the launcher under "TakePhoto", and takePhoto launches it for a target file.
 * Every outcome, including a failed launch, arrives as a result code.
 */
package com.calviren.frame.imageselect.takePhoto

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.imageselect.camera.TakePhotoContract
import app.imageselect.camera.TakePhotoInput
import java.io.File

abstract class TakePhotoLifecycleObserver(private val registry: ActivityResultRegistry) :
    DefaultLifecycleObserver {

    lateinit var takePhotoLauncher: ActivityResultLauncher<TakePhotoInput>


    fun takePhoto(file: File) {
        // If takePhoto runs before onCreate, the lateinit launcher is unset and the resulting
        // exception is caught here, so the subclass sees RESULT_CANCELED.
        try {
            takePhotoLauncher.launch(TakePhotoInput(file))
        } catch (e: Exception) {
            // 启动失败时按取消处理
            onPhotoResult(Activity.RESULT_CANCELED)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        takePhotoLauncher =
            registry.register("TakePhoto", owner, TakePhotoContract()) {
                onPhotoResult(it.resultCode)
            }
    }

    abstract fun onPhotoResult(resultCode: Int)
}
