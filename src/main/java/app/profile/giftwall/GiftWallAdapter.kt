/*
 * Binds one item of a photo-editing grid as either the add button or a photo with delete and
 * preview taps, forwarding each action to an optional PhotoListener.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.profile.binding.EditPhotoBinding
import app.profile.data.ProfileEditPhotoItemData
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class GiftWallAdapter(private val listener: PhotoListener?) :
    ItemViewBinder<ProfileEditPhotoItemData, BindingViewHolder<EditPhotoBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<EditPhotoBinding>,
        item: ProfileEditPhotoItemData,
    ) {

        // Only one of the add area and the photo area is visible for each item.
        if (item.isAddBtn) {
            holder.binding.clAdd.isVisible = true
            holder.binding.clPhoto.isVisible = false
            //添加事件
            holder.binding.clAdd.setOnClickListener {
                listener?.onPhotoAdd()
            }
        } else {
            holder.binding.clAdd.isVisible = false
            holder.binding.clPhoto.isVisible = true
            with(holder.binding.ivPhoto) {
                // photoUrl is used when present, otherwise photoUri.
                setImageUrl(item.photoUrl ?: item.photoUri)
            }

            holder.binding.ivDelete.setOnClickListener {
                // adapterPosition is read when the tap happens, so the index reported matches the
                // item's position at that moment; with a null listener taps do nothing.
                listener?.onPhotoDelete(holder.adapterPosition)
            }

            holder.binding.ivPhoto.setOnClickListener {
                listener?.onPhotoClick(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<EditPhotoBinding> {
        return BindingViewHolder(EditPhotoBinding.inflate(inflater, parent, false))
    }


    /**
     * Callbacks for the three actions; delete and click receive the item's adapter position.
     */
    interface PhotoListener {
        fun onPhotoAdd()
        fun onPhotoDelete(position: Int)
        fun onPhotoClick(position: Int)
    }
}
