/*
 * Input for ClipImageContract; isPhotoClip selects which clip activity is launched.
 */
package app.imageselect.clip

import com.calviren.frame.imageselect.clip.ClipParamData

data class ClipImageRequest(
    val inputPath: String,
    val outputPath: String,
    val clipParamData: ClipParamData,
    val isPhotoClip: Boolean,
)
