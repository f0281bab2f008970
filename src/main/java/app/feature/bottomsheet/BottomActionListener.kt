/*
 * Single-method callback that receives a BottomActionItem from its caller.
 */
package app.feature.bottomsheet

interface BottomActionListener {
    fun onBottomAction(action: BottomActionItem)
}
