/*
 * Binds one thumbnail in the horizontal photo wall. A tap first reports a button-click stat event.
 * It then opens a preview of every photo in the same adapter, starting at this one, as long as an
 * activity can be found from the view.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import app.navigation.ImageRouter
import app.profile.binding.ProfilePhotoWallItemBinding
import app.profile.data.ProfilePhotoWallItemData
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.profile.stat.ProfileStatEvent

class PhotoItemBinder : ItemViewBinder<ProfilePhotoWallItemData, BindingViewHolder<ProfilePhotoWallItemBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfilePhotoWallItemBinding> {
        return BindingViewHolder(ProfilePhotoWallItemBinding.inflate(
            layoutInflater,
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfilePhotoWallItemBinding>, item: ProfilePhotoWallItemData) {
        holder.binding.root.setImageUrl(item.photoUrl)
        holder.binding.root.setOnClickListener {
            // The stat event is reported before the activity lookup, so it is sent even when no
            // preview opens.
            val event = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btnStat.setValue(ProfileStatEvent.Btn.PHOTO)
            event.report()
            val root = holder.binding.root
            val activity = ViewUtils.findActivity(root)
            if (activity != null) {
                // The URL list is rebuilt from the adapter's items at tap time. Non-photo items
                // become empty strings so that indices still match adapter positions. The start
                // index is also read at tap time, so it reflects the holder's current position.
                ImageRouter.openPreview(
                    activity,
                    adapter.items.map { (it as? ProfilePhotoWallItemData)?.photoUrl ?: "" },
                    holder.adapterPosition,
                    item.uid
                )
            }
        }
    }
}
