/*
 * Callback interface that takes a list of chat choice models.
 */
package app.widget.choice

interface ChatChoiceListener {
    fun onChatChoicesChanged(choices: List<ChatChoiceModel>)
}
