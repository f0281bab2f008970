/*
 * Renders the add-photo tile of the photo grid as a square sized by ItemSize, and passes taps
 * anywhere on the tile to AddPhotoClickListener.
 */
package app.profile.photo.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.photo.state.AlwaysSameContent
import app.profile.binding.PhotoAddBinding
import com.drakeet.multitype.ItemViewBinder
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils

class AddPhotoItemDelegate(private val profileAddPhotoClickListener: AddPhotoClickListener) : ItemViewBinder<AlwaysSameContent, BindingViewHolder<PhotoAddBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<PhotoAddBinding>, item: AlwaysSameContent) {

        // The cast requires the holder to sit in a RecyclerView driven by GridLayoutManager; any
        // other layout manager throws ClassCastException here.
        holder.binding.root.layoutParams = (holder.binding.root.layoutParams as GridLayoutManager.LayoutParams)
            .apply {
                //设置宽高
                val h = ItemSize.resolveItemSize()
                height = h.toInt()
                width = h.toInt()
            }
        holder.binding.root.setOnClickListener {
            profileAddPhotoClickListener.onProfileAddPhotoClick()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PhotoAddBinding> {
        return BindingViewHolder(PhotoAddBinding.inflate(inflater, parent, false))
    }

    companion object ItemSize {
        var size: Float = 0f

        fun resolveItemSize(): Float {
            if (size > 0) {
                return size
            }
            // Computed once and then cached in size: the screen width less 72dp, split four ways.
            // For example, 1080 px with dp(72f) = 216 gives (1080 - 216) / 4 = 216.
            // PhotoItemDelegate uses the same formula, so both tiles match.
            size = ((DisplayUtils.screenWidth() - DisplayUtils.dp(72f)) / 4).toFloat()
            return size
        }
    }


}
