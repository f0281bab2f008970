/*
 * Binds OperateItem rows for a multitype list: each row shows the item's string and icon, and a
 * click on the row hands its bound item to the shared OperateItemListener. The holder remembers
 * its last bound item, so the click listener, set once at creation, reports the current one.
 */
package room.operate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomItemOperateBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import app.resource.ResourceUtils
import com.drakeet.multitype.ItemViewBinder
import room.operate.item.OperateItem
import room.operate.item.OperateItemListener

class OperateItemAdapter(
    val listener: OperateItemListener
) : ItemViewBinder<OperateItem, OperateItemAdapter.OperateItemViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): OperateItemViewHolder {
        // Inflated without attaching; the list attaches the row itself.
        return OperateItemViewHolder(RoomItemOperateBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: OperateItemViewHolder,
        item: OperateItem
    ) {
        holder.bind(item, holder.adapterPosition)
    }

    inner class OperateItemViewHolder(binding: RoomItemOperateBinding) :
        BindingViewHolder<RoomItemOperateBinding>(binding) {

        /**
         * Null until first bind; a click before binding does nothing.
         */
        private var item: OperateItem? = null

        init {
            binding.root.setOnClickListener {
                // Reads item at click time, so recycled holders report their newest item.
                item?.let(listener::onOperateItemClick)
            }
        }

        fun bind(item: OperateItem, adapterPosition: Int) {
            this.item = item
            this.binding.textView.text = ResourceUtils.getString(item.textRes)
            this.binding.micIv.setImageResource(item.iconRes)
            // only the first row gets the rounded top corners
            this.binding.root.setBackgroundResource(
                if (adapterPosition == 0) {
                    R.drawable.common_item_click_top_radius_12_selector
                } else {
                    R.drawable.common_item_click_selector
                }
            )
        }
    }

}
