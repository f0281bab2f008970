/*
 * Wraps an image-selection activity-result launcher in a lifecycle observer. onCreate registers
 * the launcher under the key "SelectImage", and startSelectImage launches a request through it.
 * Each result's source, code, path and uri are handed to the subclass's onImageSelected. The
 * observer must reach onCreate before startSelectImage is called, because the lateinit launcher is
 * only set there.
 */
package com.calviren.frame.imageselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.imageselect.SelectImageContract
import app.imageselect.SelectImageRequest
import com.calviren.frame.imageselect.clip.ClipParamData
import com.calviren.frame.imageselect.clip.avatarClipParam

abstract class SelectImageLifecycleObserver constructor(private val registry : ActivityResultRegistry) : DefaultLifecycleObserver {

    lateinit var selectImageLauncher : ActivityResultLauncher<SelectImageRequest>

    fun startSelectImage(source : String = "", clipParamData : ClipParamData? = avatarClipParam){
        // The first request argument is always 1, and the default clip setting is the shared
        // avatar one.
        selectImageLauncher.launch(SelectImageRequest(1, source, clipParamData))
    }

    override fun onCreate(owner: LifecycleOwner) {
        selectImageLauncher = registry.register("SelectImage", owner, SelectImageContract()) {
            onImageSelected(it.source, it.resultCode, it.path, it.uri)
        }
    }

    abstract fun onImageSelected(source: String, resultCode : Int, path: String?, uri : String?)

}
