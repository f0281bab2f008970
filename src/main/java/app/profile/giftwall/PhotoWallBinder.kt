/*
 * Binds a profile section that holds a horizontal photo list inside the outer list. One nested
 * MultiTypeAdapter is created with this binder and shared by every holder it binds. That adapter
 * shows either photo thumbnails or a single PhotoWall empty-state row, and each bind replaces its
 * items. Taps anywhere in the section, including on the nested list, reach the photo listener.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.EdgeInsetItemDecoration
import app.profile.binding.ProfilePhotoWallBinding
import app.profile.data.ProfilePhotoWallData
import app.profile.data.ProfilePhotoWallItemData
import app.profile.data.ProfileSectionEmptyData
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.profile.userprofile.data.ProfileEmptyType

class PhotoWallBinder(private val listener: ProfilePhotoListener?) : ItemViewBinder<ProfilePhotoWallData, BindingViewHolder<ProfilePhotoWallBinding>>() {
    /**
     * There is only one adapter per binder, so all holders attached to it show the items from the
     * most recent bind.
     */
    val photoAdapter = MultiTypeAdapter()
    var initialized = false

    /**
     * Registers the two item types the nested list can hold. The empty-state binder gets the same
     * listener, so tapping the empty row does the same thing as tapping the section.
     */
    init {
        photoAdapter.register(
            ProfilePhotoWallItemData::class.java,
            PhotoItemBinder()
        )

        photoAdapter.register(
            ProfileSectionEmptyData::class.java,
            EmptyStateBinder(listener)
        )
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfilePhotoWallBinding> {
        return BindingViewHolder(
            ProfilePhotoWallBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfilePhotoWallBinding>, item: ProfilePhotoWallData) {
        holder.binding.apply {
            val recyclerView = holder.binding.recyclerView
            // Setup runs once per holder, the first time its list has no adapter, so every holder
            // gets an adapter and layout manager.
            if (recyclerView.adapter == null) {
                // Keeps the inner horizontal list from taking part in nested scrolling with the
                // outer list.
                recyclerView.isNestedScrollingEnabled = false
                initialized = true
                recyclerView.adapter = photoAdapter
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                // The decoration is added only inside this one-time branch, so rebinding does not
                // stack extra decorations on the list.
                recyclerView.addItemDecoration(
                    EdgeInsetItemDecoration(
                        8,
                        12f,
                        12f
                    )
                )
            }

            val photoList = mutableListOf<Any>()
            // A null or empty list gives exactly one empty-state row. For example, ["a", "b"]
            // gives two photo items, each carrying item.uid.
            if (item.photoList.isNullOrEmpty()) {
                photoList.add(ProfileSectionEmptyData(ProfileEmptyType.PhotoWall))
            } else {
                item.photoList?.forEach {
                    photoList.add(
                        ProfilePhotoWallItemData(
                            it,
                            item.uid
                        )
                    )
                }
            }
            photoAdapter.items = photoList
            // The whole list is replaced, so the adapter is told to refresh everything.
            photoAdapter.notifyDataSetChanged()
            // Pass touches on to the root so taps on the list still reach its click listener.
            recyclerView.setOnTouchListener { _, event ->
                root.onTouchEvent(event)
                // Returning false leaves the event for the nested list too, so horizontal
                // scrolling still works while the root sees the same touch.
                false
            }
            // With a null listener, taps on the section do nothing.
            root.setOnClickListener {
                listener?.onProfilePhotoClick()
            }
        }
    }

}
