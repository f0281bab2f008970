/*
 * Tells DiffUtil how theme lists change: items count as the same when ThemeInfo's equals holds,
 * and their contents as unchanged when isSameTheme holds.
 */
package app.theme.diff

import androidx.recyclerview.widget.DiffUtil
import app.theme.data.isSameTheme
import com.calviren.misu.theme.data.ThemeInfo

class ThemeDiffCallback : DiffUtil.ItemCallback<ThemeInfo>() {

    override fun areItemsTheSame(oldItem: ThemeInfo, newItem: ThemeInfo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ThemeInfo, newItem: ThemeInfo): Boolean {
        return oldItem.isSameTheme(newItem)
    }
}
