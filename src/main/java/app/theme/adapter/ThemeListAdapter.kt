/*
 * Binds ThemeInfo items as cells in a MultiType list of room themes. onCreateViewHolder inflates a
 * RoomThemeBinding, and onBindViewHolder fills it through ThemeViewHolder.bindTheme and then sends
 * clicks to the ThemeItemListener given at construction. Each cell shows a remaining-days badge,
 * the theme image and a use-status tag chosen from the item's status.
 */
package app.theme.adapter

import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.resource.ResourceUtils
import app.room.binding.RoomThemeBinding
import app.ui.adapter.BindingViewHolder
import app.util.DateUtils2
import app.util.DisplayUtils
import app.util.UiHelper
import com.calviren.misu.room.R
import com.calviren.misu.theme.data.ThemeInfo
import com.calviren.misu.theme.data.ThemeStatus

class ThemeListAdapter(private val themeItemListener: ThemeItemListener): BaseAdapter<ThemeInfo, ThemeListAdapter.ThemeViewHolder>() {

    fun interface ThemeItemListener{
        fun onThemeClick(themeInfo: ThemeInfo)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ThemeViewHolder {
        val binding = RoomThemeBinding.inflate(layoutInflater,parent,false)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ThemeViewHolder,
        item: ThemeInfo
    ) {
        holder.bindTheme(item)
        // The listener is set again on every bind, so a recycled cell reports the item it now
        // shows.
        holder.binding.root.setOnClickListener { themeItemListener.onThemeClick(item) }
    }

    inner class ThemeViewHolder(binding: RoomThemeBinding): BindingViewHolder<RoomThemeBinding>(binding){
        fun bindTheme(themeInfo: ThemeInfo) {
            // The width is forced on every bind, so each cell takes ITEM_WIDTH whatever the layout
            // file sets.
            val layoutParams = binding.root.layoutParams
            layoutParams.width = ITEM_WIDTH
            binding.root.layoutParams = layoutParams

            val remainTime = themeInfo.remainTime
            // Default themes and those with no time left hide the badge; both branches set
            // visibility because a recycled cell may still show it.
            if (themeInfo.isDefault || remainTime <= 0) {
                binding.ivRemainTime.isVisible = false
                binding.tvRemainTime.isVisible = false
            } else {
                binding.ivRemainTime.isVisible = true
                binding.tvRemainTime.isVisible = true
                // remaining time is in seconds
                binding.tvRemainTime.text = ResourceUtils.getString(
                    R.string.room_theme_days,
                    DateUtils2.toDaysCeil(themeInfo.remainTime * 1000L)
                )
            }

            binding.ivTheme.setForceStaticImage(true)
            if (themeInfo.isDefault) {
                binding.ivTheme.setActualImageResource(R.drawable.room_default_bg)
            }else{
                binding.ivTheme.setImageUrl(themeInfo.themeImage)
            }

            val themeStatus = themeInfo.status
            // Status is compared with the raw ThemeStatus values; any value other than in use or
            // not in use hides the tag.
            if (themeStatus == ThemeStatus.IN_USE.status) {
                binding.clUseStatus.isVisible = true
                binding.clUseStatus.setBackgroundResource(R.drawable.room_theme_using_bg)
                UiHelper.setDrawableAtStart(binding.tvUseStatus, R.drawable.room_theme_using_left_ic)
                binding.tvUseStatus.text = ResourceUtils.getString(R.string.room_theme_using)
            }else if (themeStatus == ThemeStatus.NO_IN_USE.status) {
                binding.clUseStatus.isVisible = true
                binding.clUseStatus.setBackgroundResource(R.drawable.room_theme_use_bg)
                // Clearing the drawables removes the start icon left behind when this recycled
                // view last showed an in-use theme.
                binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvUseStatus.text = ResourceUtils.getString(R.string.room_theme_use)
            }else{
                binding.clUseStatus.isVisible = false
            }
        }
    }

    /**
     * ITEM_WIDTH is computed once, on first use of the companion; for example, if the screen is
     * 1080px wide and dp2px(40f) gives 120, each cell is (1080 - 120) / 2 = 480px.
     */
    companion object{
        // two items per row, 40dp of horizontal spacing in total
        val ITEM_WIDTH = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40f)) / 2
    }
}
