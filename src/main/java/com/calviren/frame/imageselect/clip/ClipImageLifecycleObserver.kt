/*
 * Registers a clip-image launcher under the key "ClipImage" when the owner reaches onCreate, and
 * forwards only each result's code to the subclass's onClipResult. startClipImage packs the input
 * path, output path, clip settings and avatar flag into one request. It may only be called after
 * onCreate has set the launcher.
 */
package com.calviren.frame.imageselect.clip

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.imageselect.clip.ClipImageContract
import app.imageselect.clip.ClipImageRequest

abstract class ClipImageLifecycleObserver constructor(private val registry : ActivityResultRegistry) : DefaultLifecycleObserver {

    lateinit var selectImageFromAlbumLauncher : ActivityResultLauncher<ClipImageRequest>

    fun startClipImage(inputPath: String, outputPath: String, clipParamData: ClipParamData, isAvatar: Boolean){
        selectImageFromAlbumLauncher.launch(ClipImageRequest(inputPath, outputPath, clipParamData, isAvatar))
    }

    override fun onCreate(owner: LifecycleOwner) {
        selectImageFromAlbumLauncher = registry.register("ClipImage", owner, ClipImageContract()) {
            onClipResult(it.resultCode)
        }
    }

    abstract fun onClipResult(resultCode : Int)

}
