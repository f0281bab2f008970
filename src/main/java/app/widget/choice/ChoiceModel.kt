/*
 * One text choice identified by code; isCheck is mutable for in-place selection.
 */
package app.widget.choice

data class ChoiceModel(
    val code: String,
    val title: String,
    var isCheck: Boolean = false
)
