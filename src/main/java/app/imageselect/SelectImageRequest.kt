/*
 * Input for SelectImageContract, carrying the source tag and optional clip settings.
 */
package app.imageselect

import com.calviren.frame.imageselect.clip.ClipParamData

data class SelectImageRequest(
    val maxNum: Int = 1,
    val source: String = "",
    val clipParamData: ClipParamData? = null,
)
