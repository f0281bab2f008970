/*
 * Callback interface that takes a list of image choice models.
 */
package app.widget.choice

interface ImageChoiceListener {
    fun onImageChoicesChanged(choices: List<ImageChoiceModel>)
}
