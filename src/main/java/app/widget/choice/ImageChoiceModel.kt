/*
 * One image choice with an id, an image URL and a mutable selection flag.
 */
package app.widget.choice

data class ImageChoiceModel(val id: Int, val url: String, var isCheck: Boolean)
