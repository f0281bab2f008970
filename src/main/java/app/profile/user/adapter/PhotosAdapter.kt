/*
 * Binds a user's photo section as a horizontal strip inside one outer row. A single photoAdapter,
 * shared by all holders, renders either one PhotoItemBinder cell per photo URL or a single
 * EmptyStateBinder placeholder. Each bind swaps its items and refreshes it fully. Taps on the row,
 * including taps that reach it through the strip, call onProfilePhotoClick when a listener is
 * given.
 */
package app.profile.user.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ProfileUserPhotosSelectionBinding
import app.profile.data.ProfilePhotoWallItemData
import app.profile.data.ProfileSectionEmptyData
import app.profile.giftwall.EmptyStateBinder
import app.profile.giftwall.PhotoItemBinder
import app.profile.giftwall.ProfilePhotoListener
import app.profile.user.data.UserPhotosData
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.EdgeInsetItemDecoration
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.profile.userprofile.data.ProfileEmptyType

class PhotosAdapter(
	val userId: Long,
	private val listener: ProfilePhotoListener?
) : ItemViewBinder<UserPhotosData, BindingViewHolder<ProfileUserPhotosSelectionBinding>>() {

	val photoAdapter = MultiTypeAdapter()
	/**
	 * Set after the first bind; each holder's RecyclerView gets adapter, layout manager and
	 * decoration setup once, on the first bind where it does not yet use photoAdapter.
	 */
	var initialized = false

	init {
		photoAdapter.register(ProfilePhotoWallItemData::class.java, PhotoItemBinder())
		photoAdapter.register(ProfileSectionEmptyData::class.java, EmptyStateBinder(listener))
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onBindViewHolder(holder: BindingViewHolder<ProfileUserPhotosSelectionBinding>, item: UserPhotosData) {
		val binding = holder.binding
		val rv: RecyclerView = binding.recyclerView

		// This is an identity check: setup runs only when this RecyclerView is not already
		// attached to photoAdapter, so binding the same holder again skips it.
		if (rv.adapter !== photoAdapter) {
			rv.apply {
				isNestedScrollingEnabled = false
			}
			initialized = true

			rv.adapter = photoAdapter
			rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
			// Added only once per RecyclerView because it sits inside the adapter guard.
			rv.addItemDecoration(EdgeInsetItemDecoration(8, 12f, 12f))
		}

		val list = mutableListOf<Any>()
		// Null or empty photos produce one ProfileSectionEmptyData with the PhotoWall type instead
		// of an empty strip. For example, three URLs give three ProfilePhotoWallItemData entries,
		// each carrying userId.
		if (item.photos.isNullOrEmpty()) {
			list.add(ProfileSectionEmptyData(ProfileEmptyType.PhotoWall))
		} else {
			item.photos.forEach {
				list.add(ProfilePhotoWallItemData(it, userId))
			}
		}

		photoAdapter.items = list

		photoAdapter.notifyDataSetChanged()

		// Touch events on the strip are also passed to the root view, and returning false leaves
		// the RecyclerView's own scrolling intact.
		binding.recyclerView.setOnTouchListener { _, event ->
			binding.root.onTouchEvent(event)
			false
		}

		binding.root.setOnClickListener {
			listener?.onProfilePhotoClick()
		}
	}

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = BindingViewHolder(
		ProfileUserPhotosSelectionBinding.inflate(inflater, parent, false)
	)
}
