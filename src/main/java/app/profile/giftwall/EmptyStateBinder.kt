/*
 * Shows a placeholder row for an empty profile section. The item's empty type picks the row's
 * text, margins, padding and tap action. onCreateViewHolder inflates the row without attaching it
 * to the parent. onBindViewHolder fills in the text per type and then makes one padding call at
 * the end, using a value that some type branches set to zero.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import app.profile.binding.ProfileSectionEmptyBinding
import app.profile.data.ProfileSectionEmptyData
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.profile.R
import com.calviren.misu.profile.userprofile.data.ProfileEmptyType

class EmptyStateBinder(private val listener: ProfilePhotoListener?) : ItemViewBinder<ProfileSectionEmptyData, BindingViewHolder<ProfileSectionEmptyBinding>>(){
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileSectionEmptyBinding> {
        return BindingViewHolder(ProfileSectionEmptyBinding.inflate(
            layoutInflater,
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileSectionEmptyBinding>, item: ProfileSectionEmptyData) {
        // The later setPadding call uses padding for left and bottom and vertical for top and
        // right. With the default values that is 15dp left and bottom, 4dp top and right.
        var padding = DisplayUtils.dpToPx(15f)
        val vertical = DisplayUtils.dpToPx(4f)
        when (item.type) {
            ProfileEmptyType.GiftWall -> {
                holder.binding.emptyText.text = ResourceUtils.getString(R.string.profile_gift_wall_empty)
                // Only GiftWall changes the root's margins: the top margin becomes 0, the bottom
                // becomes 100dp, and the side margins stay as they were.
                val parent = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
                parent.setMargins(parent.leftMargin, 0, parent.rightMargin, DisplayUtils.dpToPx(100f))
                holder.binding.root.layoutParams = parent

            }

            ProfileEmptyType.AvatarFrame -> {
                holder.binding.emptyText.text = ResourceUtils.getString(R.string.profile_frame_empty)
                // AvatarFrame and Car end up with 0 left and bottom padding and keep the 4dp top
                // and right padding.
                padding = 0
            }

            ProfileEmptyType.Car -> {
                holder.binding.emptyText.text = ResourceUtils.getString(R.string.profile_car_empty)
                padding = 0
            }

            ProfileEmptyType.PhotoWall -> {
                holder.binding.emptyText.text = ResourceUtils.getString(R.string.profile_photo_wall_empty)
                // Only PhotoWall rows get a tap handler, and a tap does nothing when the listener
                // is null.
                holder.binding.root.setOnClickListener {
                    listener?.onProfilePhotoClick()
                }
            }

            else -> { }
        }

        // The order of arguments is left, top, right, bottom.
        holder.binding.root.setPadding(padding, vertical, vertical, padding)
    }
}
