/*
 * Tells DiffUtil how game list rows changed, in one of two modes fixed at construction: record
 * mode compares RoomGameRecordData rows, and the other mode compares RoomGameResultData rows.
 * Identity is plain equals, and content checks delegate to the model's isSameRecord or
 * isSameResult.
 */
package app.sud.ui

import androidx.recyclerview.widget.DiffUtil

import com.calviren.misu.room.sud.dialog.data.RoomGameResultData

import app.room.game.model.GameEvent
import app.room.game.model.RoomGameErrorEmptyData
import app.room.game.model.RoomGameRecordData
import app.room.game.model.isSameRecord
import app.room.game.model.isSameResult

class ItemDiffCallback(private val recordMode: Boolean) : DiffUtil.ItemCallback<GameEvent>() {
    override fun areItemsTheSame(oldItem: GameEvent, newItem: GameEvent): Boolean {
        // Items match only when equals holds, so DiffUtil asks about contents only for rows that
        // are equal.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: GameEvent, newItem: GameEvent): Boolean {
        // Any two placeholder rows count as unchanged, whatever their error type.
        if (oldItem is RoomGameErrorEmptyData && newItem is RoomGameErrorEmptyData) {
            return true
        }
        // Record lists compare record items, result lists compare result items
        if (recordMode) {
            val old = oldItem as? RoomGameRecordData
            val new = newItem as? RoomGameRecordData
            // A row of the other mode's type, or a mixed pair, always reports changed contents.
            return if (old != null && new != null) {
                old.isSameRecord(new)
            } else {
                false
            }
        } else {
            val old = oldItem as? RoomGameResultData
            val new = newItem as? RoomGameResultData
            return if (old != null && new != null) {
                old.isSameResult(new)
            } else {
                false
            }
        }
    }
}
