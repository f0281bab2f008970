/*
 * Binds one PhotoItemData to a square grid tile. It sizes the tile, sets column margins, shows a
 * selection checkbox and border in edit mode, loads the image, overlays upload progress or a
 * failure layout, and routes clicks to ProfileClickListener. Edit mode and the current selection
 * are read from the listener on every bind, so the adapter must rebind items after either changes
 * for tiles to update.
 */
package app.profile.photo.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.photo.state.PhotoItemData
import app.profile.binding.PhotoItemBinding
import com.drakeet.multitype.ItemViewBinder
import app.util.DisplayUtils
import app.ui.adapter.BindingViewHolder
import com.facebook.imagepipeline.common.ResizeOptions
import com.calviren.misu.R
import com.calviren.misu.profile.photo.data.SaveState

class PhotoItemDelegate(private val profileClickListener: ProfileClickListener) : ItemViewBinder<PhotoItemData, BindingViewHolder<PhotoItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<PhotoItemBinding>, item: PhotoItemData) {

        holder.binding.root.layoutParams = (holder.binding.root.layoutParams as GridLayoutManager.LayoutParams)
            .apply {
                //设置宽高
                val h = ItemSize.resolveItemSize()
                height = h.toInt()
                width = h.toInt()
                //调整margin
                var left = DisplayUtils.dp(8F)
                var right = DisplayUtils.dp(8F)
                // adapterPosition counts every item in the adapter, four per row. Position 4 is a
                // first column and gets 12dp on the left, position 7 is a last column and gets
                // 12dp on the right, and the others keep 8dp on each side.
                if (holder.adapterPosition % 4 == 0) {
                    left = DisplayUtils.dp(12F)
                } else if ((holder.adapterPosition + 1) % 4 == 0) {
                    right = DisplayUtils.dp(12F)
                }
                setMargins(left, topMargin, right, bottomMargin)
            }

        // The checkbox and a zero-width border are reset first because holders are recycled and
        // may still show a previous item's selection.
        holder.binding.checkBox.visibility = View.GONE
        val roundingParams = holder.binding.imageView.hierarchy.roundingParams
        roundingParams?.setBorder(
            ContextCompat.getColor(holder.binding.root.context, R.color.color_FCE54D),
            DisplayUtils.dp(0F).toFloat()
        )

        // Tiles still uploading show no checkbox, even in edit mode.
        if (profileClickListener.isEditMode() && item.status != SaveState.SAVING.value) {
            holder.binding.checkBox.visibility = View.VISIBLE
            // contains relies on PhotoItemData equality, so the selection must hold items equal to
            // the bound ones.
            if (profileClickListener.getSelectItems().contains(item)) {
                holder.binding.checkBox.setImageResource(com.calviren.misu.profile.R.drawable.ic_selected)
                roundingParams?.setBorder(
                    ContextCompat.getColor(holder.binding.root.context, R.color.color_FCE54D),
                    DisplayUtils.dp(2F).toFloat()
                )
            } else {
                holder.binding.checkBox.setImageResource(com.calviren.misu.profile.R.drawable.ic_no_selected)
            }
        }

        holder.binding.imageView.hierarchy.setRoundingParams(roundingParams)

        //加载图片
        if (holder.binding.imageView.tag != item.url) {
            // Keeping the URL in the tag skips reloading when a recycled holder is rebound to the
            // same image; the 150 px resize keeps decoded bitmaps small.
            holder.binding.imageView.tag = item.url

            val targetSize = 150
            holder.binding.imageView.setImageUrlWithResizeOpt(item.url, ResizeOptions(targetSize, targetSize))
        }

        //上传状态显示
        holder.binding.uploadLayout.visibility = View.GONE
        holder.binding.failedLayout.visibility = View.GONE
        // Both overlays are hidden first, then at most one is shown: progress while SAVING, the
        // failure layout when FAILED.
        if (item.status == SaveState.SAVING.value) {
            holder.binding.uploadLayout.visibility = View.VISIBLE
            holder.binding.progress.progress = item.progress
        } else if (item.status == SaveState.FAILED.value) {
            holder.binding.failedLayout.visibility = View.VISIBLE
        }
        // In edit mode a tap on a failed tile acts like a photo tap; otherwise it asks the
        // listener to upload the item again.
        holder.binding.failedLayout.setOnClickListener {
            // 点击失败按钮，进行操作
            if (profileClickListener.isEditMode()) {
                profileClickListener.onProfilePhotoClick(item)
            } else {
                profileClickListener.reUpload(item)
            }
        }
        holder.binding.imageView.setOnClickListener {
            profileClickListener.onProfilePhotoClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PhotoItemBinding> {
        return BindingViewHolder(PhotoItemBinding.inflate(inflater, parent, false))
    }

    companion object ItemSize {
        var size: Float = 0f

        fun resolveItemSize(): Float {
            if (size > 0) {
                return size
            }
            size = ((DisplayUtils.screenWidth() - DisplayUtils.dp(72f)) / 4).toFloat()
            return size
        }
    }

}
