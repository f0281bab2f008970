/*
 * Reply from SelectImageContract; path and uri are null unless resultCode is RESULT_OK.
 */
package app.imageselect

data class SelectImageResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?,
)
