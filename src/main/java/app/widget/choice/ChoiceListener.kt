/*
 * Callback interface that takes a list of text choice models.
 */
package app.widget.choice

interface ChoiceListener {
    fun onChoicesChanged(choices: List<ChoiceModel>)
}
