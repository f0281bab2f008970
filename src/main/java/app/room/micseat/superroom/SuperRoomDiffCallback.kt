/*
 * Lets DiffUtil decide super room tile updates from content alone.
 */
package app.room.micseat.superroom

import androidx.recyclerview.widget.DiffUtil
import com.calviren.misu.room.micseat.superroom.SuperRoomData
import java.util.Arrays

class SuperRoomDiffCallback : DiffUtil.ItemCallback<SuperRoomData>() {
  /**
   * Any old and new tile count as the same item, so only the content checks drive changes.
   */
  override fun areItemsTheSame(oldItem: SuperRoomData, newItem: SuperRoomData): Boolean =  true

  /**
   * Arrays.equals compares levels element by element, not by reference.
   */
  override fun areContentsTheSame(oldItem: SuperRoomData, newItem: SuperRoomData): Boolean =
    Arrays.equals(oldItem.levels, newItem.levels)
        && oldItem.isChecked == newItem.isChecked
        && oldItem.flag == newItem.flag
        && oldItem.count == newItem.count
}
