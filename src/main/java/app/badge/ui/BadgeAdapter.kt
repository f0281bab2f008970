/*
 * Binds each BadgeData into a badge grid cell, choosing background, wear marker, image tint and
 * name colour from the item's flags. The three backgrounds are built once per adapter and shared
 * by every row it binds. Each bind sets the background, marker visibility, colour filter, preview
 * image and name colour on every path, so a recycled view keeps nothing from the badge it showed
 * before. Taps on a cell send the bound item to the OnBadgeClickListener.
 */
package app.badge.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.misu.R
import com.calviren.misu.profile.badge.BadgeData
import com.drakeet.multitype.ItemViewBinder

import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import app.resource.ResourceUtils
import app.profile.binding.BadgeItemBinding

class BadgeAdapter(private val listener: OnBadgeClickListener) :
    ItemViewBinder<BadgeData, BindingViewHolder<BadgeItemBinding>>() {

    /**
     * Plain fill with no corner radius, used outside edit mode and for edit-mode badges that are
     * neither chosen nor owned.
     */
    private val normalBackground = DrawableBuilder()
        .rectangle()
        .solidColor(ResourceUtils.getColor(R.color.white))
        .build()

    /**
     * Rounded 12dp fill for badges that are owned but not chosen in edit mode.
     */
    private val ownedBackground = DrawableBuilder()
        .rectangle()
        .solidColor(ResourceUtils.getColor(R.color.color_F3F5F6))
        .cornerRadius(DisplayUtils.dpToPx(12F))
        .build()

    /**
     * 1dp stroke over a 12dp rounded fill, used only for the chosen badge in edit mode.
     */
    private val chosenBackground = DrawableBuilder()
        .rectangle()
        .strokeWidth(DisplayUtils.dpToPx(1F))
        .strokeColor(ResourceUtils.getColor(R.color.color_FCE54D))
        .solidColor(ResourceUtils.getColor(R.color.color_1bfce54d))
        .cornerRadius(DisplayUtils.dpToPx(12F))
        .build()

    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<BadgeItemBinding> {
        return BindingViewHolder(
            BadgeItemBinding.inflate(
                inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BadgeItemBinding>, item: BadgeData) {
        // isChoose is tested before ifHave, so an edit-mode item that is both chosen and owned
        // gets the chosen background; outside edit mode every item gets the plain one.
        when {
            item.isEditMode && item.isChoose -> {
                holder.binding.run { bgCl.setBackground(chosenBackground) }
            }
            item.isEditMode && item.ifHave -> {
                holder.binding.run { bgCl.setBackground(ownedBackground) }
            }
            else -> {
                holder.binding.run { bgCl.setBackground(normalBackground) }
            }
        }

        when {
            // isWear wins even outside edit mode, so a worn badge always shows ic_selected; an
            // owned, unworn badge shows ic_no_selected only in edit mode; otherwise the marker is
            // hidden.
            item.isWear -> {
                holder.binding.selectIv.run {
                    visibility = View.VISIBLE
                    setImageResource(com.calviren.misu.profile.R.drawable.ic_selected)
                }
            }
            item.isEditMode && item.ifHave -> {
                holder.binding.selectIv.run {
                    visibility = View.VISIBLE
                    setImageResource(com.calviren.misu.profile.R.drawable.ic_no_selected)
                }
            }
            else -> {
                holder.binding.selectIv.visibility = View.GONE
            }
        }

        // Owned badges show the preview in full colour with any earlier grey filter removed;
        // unowned ones are greyed out with a lighter name colour.
        if (item.ifHave) {
            holder.binding.badgeNameText.setTextColor(ResourceUtils.getColor(R.color.color_FF373C49))
            holder.binding.maskView.run {
                setImageUrl(item.previewUrl)
            }
            holder.binding.maskView.colorFilter = null
        } else {
            // With a null preview URL the image and filter are cleared, so a recycled view never
            // shows the old badge.
            if (item.previewUrl == null) {
                holder.binding.maskView.colorFilter = null
                holder.binding.maskView.setImageUrl(item.previewUrl)
            }
            item.previewUrl?.let { previewUrl ->
                val grayscaleColorMatrix: ColorMatrix = ColorMatrix()
                // Saturation 0 drops all colour, so the unowned preview is drawn in greyscale.
                grayscaleColorMatrix.setSaturation(0F)
                holder.binding.maskView.colorFilter = ColorMatrixColorFilter(grayscaleColorMatrix)

                holder.binding.maskView.run {
                    setImageUrl(previewUrl)
                }
            }
            holder.binding.badgeNameText.setTextColor(ResourceUtils.getColor(R.color.color_A0A0A0))
        }

        // The listener is set again on every bind so the lambda captures the item now shown, not
        // the one from an earlier bind of this view.
        holder.binding.root.setOnClickListener {
            listener.onBadgeClick(item)
        }

        holder.binding.badgeNameText.text = item.badgeName
    }

    interface OnBadgeClickListener {
        fun onBadgeClick(badge: BadgeData)
    }

}
