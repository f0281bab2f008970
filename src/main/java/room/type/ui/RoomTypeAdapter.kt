/*
 * Binds room-type action items into three-column cells whose sizes are computed once from the
 * screen width. It highlights the cell that matches the scene chosen in RoomTypePanelFragment and
 * forwards taps to the optional listener. The sizes live in the companion object, so they are
 * fixed when the class first loads and are shared by every holder.
 */
package room.type.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.feature.bottomsheet.BottomActionItem
import app.feature.bottomsheet.BottomActionListener
import app.room.binding.RoomItemTypeBinding
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.calviren.misu.room.R
import com.calviren.misu.room.type.RoomTypePanelFragment
import com.drakeet.multitype.ItemViewBinder

class RoomTypeAdapter(
    private val clickListener: BottomActionListener?
) : ItemViewBinder<BottomActionItem, BindingViewHolder<RoomItemTypeBinding>>(){

    companion object {
        /**
         * Screen width minus 32dp of padding, split into three columns; for example, 1080px at 3x
         * density gives (1080-96)/3 = 328px.
         */
        private val itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32f)) / 3
        private val contentWidth = itemWidth - DisplayUtils.dp2px(2f)
        private val contentHeight = contentWidth - DisplayUtils.dp2px(8f)
        /**
         * Half the content height plus 8dp, truncated; with 328px cells, content is 322, height
         * 322-24=298, and the item is 149+24=173px.
         */
        private val itemHeight = (contentHeight/2f+DisplayUtils.dp2px(8f)).toInt()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomItemTypeBinding> {
        val binding = RoomItemTypeBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomItemTypeBinding>, item: BottomActionItem) {
        val iconLp = holder.binding.roomTypeIv.layoutParams
        // The icon gets a 2:1 box as wide as contentHeight.
        iconLp.width = contentHeight
        iconLp.height = contentHeight/2

        val rootView = holder.binding.root.layoutParams
        rootView.width = itemWidth
        rootView.height = itemHeight

        val contentLp = holder.binding.roomTypeCl.layoutParams as ConstraintLayout.LayoutParams
        contentLp.width = contentWidth
        contentLp.height = itemHeight

        //高亮当前选中场景对应的条目
        if(holder.adapterPosition == 0 && RoomTypePanelFragment.getChooseScene() == 0){
            holder.binding.roomTypeCl.setBackgroundResource(R.drawable.room_type_border_bg)
        }else if(holder.adapterPosition == 1 && RoomTypePanelFragment.getChooseScene() == 6){
            holder.binding.roomTypeCl.setBackgroundResource(R.drawable.room_type_border_bg)
        }else if(holder.adapterPosition == 2 && (RoomTypePanelFragment.getChooseScene() == 11 || RoomTypePanelFragment.getChooseScene() == 12)){
            holder.binding.roomTypeCl.setBackgroundResource(R.drawable.room_type_border_bg)
        }else{
            // Resetting with 0 is needed because a recycled holder may keep the highlight from an
            // earlier position.
            holder.binding.roomTypeCl.setBackgroundResource(0)
        }

        holder.binding.roomTypeIv.setImageResource(item.icon)
        holder.binding.roomTypeNameTv.setText(item.name)

        // The listener is checked at click time, so with a null listener taps do nothing.
        holder.binding.root.setOnClickListener {
            clickListener?.onBottomAction(item)
        }
    }
}
