/*
 * Binds one avatar frame cell: fixes its width to a quarter of the usable screen width, loads the
 * preview image and hides the remaining-time and use views.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.profile.binding.AvatarFrameItemBinding
import app.profile.data.AvatarFrameItem
import j.m.c.o0.t.listener.ProfileMarker
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder

class AvatarFrameItemAdapter(private val avatarFrameItemListener: ProfileMarker) :
    ItemViewBinder<AvatarFrameItem, BindingViewHolder<AvatarFrameItemBinding>>() {

    companion object {
        /**
         * Computed once and reused for every cell; for example, a 1080 px screen with 70 dp equal
         * to 210 px gives (1080 - 210) / 4 = 217 px after integer division.
         */
        val itemWidth =
            (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(70f)) / 4
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AvatarFrameItemBinding>, item: AvatarFrameItem) {
        val layoutParam = holder.binding.root.layoutParams
        layoutParam.width = itemWidth
        // Reassigning the params makes the view take the new width.
        holder.binding.root.layoutParams = layoutParam

        with(holder.binding.ivIcon) {
            setImageUrl(item.goodsInfo.previewUrl)
        }

        holder.binding.tvRemainTime.isVisible = false
        holder.binding.useLayout.isVisible = false
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<AvatarFrameItemBinding> {
        return BindingViewHolder(AvatarFrameItemBinding.inflate(inflater, parent, false))
    }

}
