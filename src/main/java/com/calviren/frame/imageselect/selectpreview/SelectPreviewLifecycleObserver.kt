/*
 * Registers a launcher for the select-preview contract when its owner is created, and forwards
 * each returned result to a subclass hook. launchSelectPreview must only be called after onCreate
 * has run, because the launcher is a lateinit field that is set there.
 */
package com.calviren.frame.imageselect.selectpreview

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.imageselect.preview.SelectPreviewContract
import app.imageselect.preview.SelectPreviewRequest

abstract class SelectPreviewLifecycleObserver(
    private val registry: ActivityResultRegistry,
) : DefaultLifecycleObserver {

    lateinit var selectPreviewLauncher: ActivityResultLauncher<SelectPreviewRequest>

    override fun onCreate(owner: LifecycleOwner) {
        selectPreviewLauncher = registry.register(
            "SelectPreview",
            owner,
            SelectPreviewContract()
        ) {
            // Result fields are forwarded as they are. Path and uri are nullable, so
            // implementations must handle missing values.
            onImageSelected(it.source, it.resultCode, it.path, it.uri)
        }
    }

    fun launchSelectPreview(selectImagePath: String?, uri: String?, source: String) {
        // The arguments are reordered into source, path and uri to match the SelectPreviewRequest
        // constructor.
        selectPreviewLauncher.launch(
            SelectPreviewRequest(
                source,
                selectImagePath,
                uri,
            )
        )
    }

    abstract fun onImageSelected(
        source: String,
        resultCode: Int,
        path: String?,
        uri: String?,
    )

}
