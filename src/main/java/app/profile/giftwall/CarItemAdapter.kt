/*
 * Binds one car cell: sets its width to the shared quarter-width value, loads the car's preview
 * image and hides the remaining-time text and the use area.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.profile.binding.CarItemBinding
import app.profile.data.CarItem
import j.m.c.o0.t.listener.ProfileMarker
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder

class CarItemAdapter(private val carItemListener: ProfileMarker) :
    ItemViewBinder<CarItem, BindingViewHolder<CarItemBinding>>() {

    companion object {
        /**
         * Evaluated once on first access of the companion and then reused for every cell; 70 dp is
         * taken from the screen width before dividing by 4.
         */
        val itemWidth =
            (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(70f)) / 4
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CarItemBinding>, item: CarItem) {
        val layoutParam = holder.binding.root.layoutParams
        layoutParam.width = itemWidth
        // Setting the params back applies the width.
        holder.binding.root.layoutParams = layoutParam


        with(holder.binding.ivIcon) {
            setImageUrl(item.goodsInfo.previewUrl)
        }


        holder.binding.run {
            tvRemainTime.isVisible = false
            clUse.isVisible = false
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<CarItemBinding> {
        return BindingViewHolder(CarItemBinding.inflate(inflater, parent, false))
    }

}
