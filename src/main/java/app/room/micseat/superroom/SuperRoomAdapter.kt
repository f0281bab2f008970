/*
 * Binds each SuperRoomData into a fixed-width tile that shows its count and passes clicks to the
 * SuperRoomClickListener. Two flags set the styling: when flag is false the tile shows the greyed
 * disabled look, otherwise isChecked picks the chosen or unchosen background and text colours.
 */
package app.room.micseat.superroom

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.room.binding.SuperRoomItemBinding
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.R as AppR
import com.calviren.misu.room.R
import com.calviren.misu.room.micseat.superroom.SuperRoomData

class SuperRoomAdapter(private val callback: SuperRoomClickListener) : ItemViewBinder<SuperRoomData, BindingViewHolder<SuperRoomItemBinding>>() {

  companion object {
    /**
     * Screen width less 84dp, split across three tiles; e.g. a 1080px screen at 3x density gives
     * (1080 - 252) / 3 = 276px. The value is read once, when the companion is first used.
     */
    val itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(84f)) / 3
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SuperRoomItemBinding> {
    return BindingViewHolder(SuperRoomItemBinding.inflate(inflater, parent, false))
  }

  override fun onBindViewHolder(holder: BindingViewHolder<SuperRoomItemBinding>, item: SuperRoomData) {
    // The width is reset on every bind because recycled holders keep their old layout params.
    val layoutParams = holder.binding.itemCl.layoutParams
    layoutParams.width = itemWidth
    holder.binding.itemCl.layoutParams = layoutParams
    holder.binding.micCountTv.text = item.count.toString()
    // The click reaches the callback even when flag is false; only the look differs.
    holder.binding.itemCl.setOnClickListener {
      callback.onSuperRoomClick(item)
    }
    if (!item.flag) {
      holder.binding.itemCl.setBackgroundResource(R.drawable.super_room_item_disable_bg)
      holder.binding.micCountTv.setTextColor(ResourceUtils.getColor(AppR.color.color_abacb8))
      holder.binding.micSeatTv.setTextColor(ResourceUtils.getColor(AppR.color.color_abacb8))
      holder.binding.micIv.setBackgroundResource(R.drawable.ic_menu_supermic_disable)
    } else {
      // Each branch sets every styled view, so a recycled holder keeps nothing from its last item.
      holder.binding.micIv.setBackgroundResource(R.drawable.ic_menu_supermic)
      if (item.isChecked) {
        holder.binding.itemCl.setBackgroundResource(R.drawable.super_room_item_choose_bg)
        holder.binding.micCountTv.setTextColor(ResourceUtils.getColor(AppR.color.color_593D3D))
        holder.binding.micSeatTv.setTextColor(ResourceUtils.getColor(AppR.color.color_593D3D))
      } else {
        holder.binding.itemCl.setBackgroundResource(R.drawable.super_room_item_not_choose_bg)
        holder.binding.micCountTv.setTextColor(ResourceUtils.getColor(AppR.color.color_FF373C49))
        holder.binding.micSeatTv.setTextColor(ResourceUtils.getColor(AppR.color.color_FF373C49))
      }
    }
  }

}
