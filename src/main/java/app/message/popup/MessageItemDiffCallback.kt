/*
 * DiffUtil item callback for the popup's error, empty and visitor rows. Item identity relies on
 * equals alone. Content is compared by error type for two empty rows and by isSameVisitWrapper for
 * two visitor rows.
 */
package app.message.popup

import androidx.recyclerview.widget.DiffUtil

import app.message.data.ErrorDataBase
import app.message.data.VisitorListEmptyErrorData
import app.message.data.VisitorListItem
import app.message.data.isSameVisitWrapper

class MessageItemDiffCallback : DiffUtil.ItemCallback<ErrorDataBase>() {
    override fun areItemsTheSame(
        oldItem: ErrorDataBase,
        newItem: ErrorDataBase
    ): Boolean {
        // Because this uses plain equals, any difference that equals detects makes DiffUtil treat
        // the pair as different items rather than one changed item.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ErrorDataBase,
        newItem: ErrorDataBase
    ): Boolean {

        if (oldItem is VisitorListEmptyErrorData && newItem is VisitorListEmptyErrorData) {
            return oldItem.errorType == newItem.errorType
        }
        val oldVisitor = oldItem as? VisitorListItem
        val newVisitor = newItem as? VisitorListItem
        if (oldVisitor != null && newVisitor != null) {
            return oldVisitor.isSameVisitWrapper(newVisitor)
        }
        // Any other pairing, such as an empty row against a visitor row, counts as changed
        // content, so the row is rebound.
        return false
    }
}
