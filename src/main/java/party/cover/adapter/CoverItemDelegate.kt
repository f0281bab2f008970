/*
 * Binds selectable cover images into the cover picker list, using a tile width kept in the
 * companion and shared with the add-cover tile. A selected cover gets a frame and a check icon,
 * while an uploaded cover shows a delete icon instead. A tap on the tile reports its position, and
 * a tap on the icon asks for a delete.
 */
package party.cover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import app.party.binding.PartyCoverItemBinding
import app.party.module.model.PartyCoverItem
import com.calviren.misu.party.R
import com.drakeet.multitype.ItemViewBinder

class CoverItemDelegate(val callback: CoverListener) :
    ItemViewBinder<PartyCoverItem, BindingViewHolder<PartyCoverItemBinding>>() {

    companion object {
        /**
         * Shared by every instance and by AddCoverDelegate; zero means the width has not been
         * computed yet.
         */
        private var cachedWidth = 0f
        
        // Two covers per row; the width is computed once from the screen width and then cached.
        fun computeCoverWidth(): Float {
            if (cachedWidth > 0) return cachedWidth
            val padding = ResourceUtils.getDimension(R.dimen.party_cover_list_padding_horizontal)
            val space = ResourceUtils.getDimension(R.dimen.party_cover_list_item_space)
            val screenWidth = DisplayUtils.getScreenWidth()
            // Both side paddings, three gaps and two tiles add up to the screen width; for example
            // a screen of 1080, padding 16 and space 10 give (1080 - 32 - 30) / 2 = 509.
            val width = (screenWidth - padding * 2 - space * 3) / 2
            cachedWidth = width
            return width
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): BindingViewHolder<PartyCoverItemBinding> {
        return BindingViewHolder(
            PartyCoverItemBinding.inflate(layoutInflater, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PartyCoverItemBinding>, item: PartyCoverItem) {
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.width = computeCoverWidth().toInt()
        holder.binding.root.layoutParams = layoutParams

        holder.binding.ivCover.setImageUrl(item.cover)

        holder.binding.frame.setBackgroundResource(0)
        if (item.isSelected) {
            holder.binding.frame.setBackgroundResource(R.drawable.party_cover_select_bg)
            holder.binding.ivStatus.setBackgroundResource(R.drawable.party_selected_cover_ic)
        } else {
            holder.binding.frame.setBackgroundResource(0)
            holder.binding.ivStatus.setBackgroundResource(0)
        }
        // Checked after selection, so an uploaded cover shows the delete icon even while it is
        // selected.
        if (item.isUpload) {
            holder.binding.ivStatus.setBackgroundResource(R.drawable.party_delect_cover_ic)
        }
        holder.binding.root.setOnClickListener {
            // The position is read at tap time, so it follows later inserts and removals; it can
            // be RecyclerView.NO_POSITION while a layout is pending.
            callback.onCoverSelected(holder.adapterPosition)
        }

        holder.binding.ivStatus.setOnClickListener {
            // Taps on the icon of a cover that was not uploaded are ignored, and the delete
            // callback carries no position.
            if (item.isUpload) {
                callback.onDeleteClick()
            }
        }
    }
}
