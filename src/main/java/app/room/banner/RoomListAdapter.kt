/*
 * Binds room entries into a grid of square cards. The card size is computed in the companion
 * object from the screen width and cached there, and the banner binder reuses the same value. Each
 * bind sets the card's name, cover, member count, type, mode, label, roulette and nation views
 * from the item's room and owner data, showing or hiding each one. Clicks are passed to the
 * RoomClickListener given in the constructor.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.view.hide
import app.ui.view.show
import app.room.binding.RoomListItemBinding
import app.room.data.model.WpRoomInfo
import app.room.model.isActiveStatus
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.util.AppUtil
import com.calviren.misu.R
import com.calviren.misu.room.data.RoomPlayMode

class RoomListAdapter(
    private val roomClickCallback: RoomClickListener,
) : ItemViewBinder<RoomListItemData, BindingViewHolder<RoomListItemBinding>>() {
    companion object {
        /**
         * A value of zero means not yet computed. It is filled on the first call to
         * computeCoverSize and kept for the life of the process.
         */
        private var coverSize = 0f

        // Two covers per row, computed once and cached
        fun computeCoverSize(): Float {
            // If the computed value is zero or negative, it is never cached and is computed again
            // on the next call.
            if (coverSize > 0f) return coverSize
            // For example, a 1080 px wide screen with 30 dp equal to 90 px gives (1080 - 90) / 2 =
            // 495 px per cover.
            coverSize = ((DisplayUtils.screenWidth() - DisplayUtils.dpToPx(30f)) / 2).toFloat()
            return coverSize
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomListItemBinding> {
        return RoomListItemBinding.inflate(inflater, parent, false).let { BindingViewHolder(it) }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomListItemBinding>, item: RoomListItemData) {
        holder.binding.apply {
            // Both sides are set to the cover size, so every card is square, whatever size the
            // layout file declares.
            val layoutParams = root.layoutParams
            val coverSize = computeCoverSize().toInt()
            layoutParams.height = coverSize
            layoutParams.width = coverSize
            root.layoutParams = layoutParams

            val data = item.roomInfo
            tvRoomName.text = data.name
            ivRoomCover.setImageUrl(data.picUrl)
            tvRoomMembers.text = "${data.dau}"
            // The type icon is shown only for rooms whose type passes isActiveStatus. Scene 11 or
            // 12 picks the teen drawable, and any other scene picks the ludo drawable.
            val isChatRoom = isActiveStatus(data.type)
            if (isChatRoom) {
                roomTypeIcon.visibility = View.VISIBLE
                val isJapan = data.scene == 11 || data.scene == 12
                roomTypeIcon.setImageResource(
                    if (isJapan) R.drawable.icon_ic_room_teen
                    else R.drawable.icon_ic_room_ludo
                )
            } else {
                roomTypeIcon.visibility = View.GONE
            }
            // The PK icon appears only when the room mode equals the PK play mode value.
            if (data.mode == RoomPlayMode.PK.value) {
                roomModeIcon.setImageResource(com.calviren.misu.room.R.drawable.ic_room_pk)
                roomModeIcon.visibility = View.VISIBLE
            } else {
                roomModeIcon.visibility = View.GONE
            }
            // A null or empty cover label hides the level view. Otherwise the label is loaded as
            // an image.
            val hasCoverLabel = !data.coverLabel.isNullOrEmpty()
            roomLevelIv.run {
                if (hasCoverLabel) {
                    show()
                    // Glide is bound to the application context rather than the view or activity,
                    // so the load is not tied to this screen's lifecycle.
                    Glide.with(AppUtil.getAppContext())
                        .load(data.coverLabel)
                        .into(roomLevelIv)
                } else hide()
            }

            if (data.playingSuperWinner) {
                ivGameRoulette.visibility = View.VISIBLE
            } else {
                ivGameRoulette.visibility = View.GONE
            }

            // adapterPosition is read when the click happens, not when the card is bound, so the
            // position reflects any later list changes.
            root.setOnClickListener {
                roomClickCallback.onRoomClick(holder.adapterPosition, item.roomInfo)
            }

            // The flag is null when the owner info is missing, and then the nation view is hidden
            // in the same way as for an empty flag.
            val flag = item.ownerUserInfo?.flag
            if (flag.isNullOrEmpty()) {
                ivNation.visibility = View.GONE
            } else {
                ivNation.visibility = View.VISIBLE
                ivNation.setImageUrl(flag)
            }
        }
    }

    interface RoomClickListener {
        fun onRoomClick(position: Int, roomInfo: WpRoomInfo)
    }
}
