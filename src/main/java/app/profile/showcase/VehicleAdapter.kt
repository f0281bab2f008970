/*
 * Shows a user's vehicles as a four-column grid inside one card of an outer MultiType list, or an
 * empty-state text when there are none. On each bind, onBindViewHolder first shows arrowIv and
 * getTv only when the profile is the signed-in user's. It then wires the card click to callback
 * and configures the inner RecyclerView the first time a holder shows vehicles. Finally it hands
 * carList to innerAdapter. One innerAdapter serves every holder this binder binds, so each bind
 * replaces the items all attached grids draw.
 */
package app.profile.showcase

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import app.profile.badge.adapter.BannerAdapter
import app.profile.binding.VehicleSelectionBinding
import app.profile.model.UserVehicleData
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.view.hide
import app.ui.view.show
import app.util.DisplayUtils
import profile.module.ProfileModule
import store.goods.model.UserGoodInfo

/**
 * Binds UserVehicleData; userId is the profile owner checked against the cached signed-in id.
 */
class VehicleAdapter(private val userId: Long, private val callback: VehicleClickListener) :
    ItemViewBinder<UserVehicleData, BindingViewHolder<VehicleSelectionBinding>>() {

    /**
     * Registered only for UserGoodInfo, so carList must contain UserGoodInfo elements, each drawn
     * by BannerAdapter.
     */
    var innerAdapter: MultiTypeAdapter = MultiTypeAdapter().also {
        it.register(UserGoodInfo::class.java, BannerAdapter())
    }
        private set

    override fun onBindViewHolder(
        holder: BindingViewHolder<VehicleSelectionBinding>,
        item: UserVehicleData
    ) {
        // Both views are set in both branches on every bind: userId 42 with cached uid 42 shows
        // them, with cached uid 7 hides them.
        if (userId == ProfileModule.getCachedUid()) {
            holder.binding.arrowIv.show()
            holder.binding.getTv.show()
        } else {
            holder.binding.arrowIv.hide()
            holder.binding.getTv.hide()
        }
        // Reset on each bind so a recycled holder reports to this binder's callback.
        holder.binding.root.setOnClickListener {
            callback.onVehicleClick()
        }
        // Null and empty carList both take this branch; the grid is hidden but innerAdapter keeps
        // any earlier items.
        if (item.carList.isNullOrEmpty()) {
            holder.binding.badgeRecyclerView.hide()
            holder.binding.tvEmpty.show()
        } else {
            holder.binding.badgeRecyclerView.show()
            holder.binding.tvEmpty.hide()
            val recycler = holder.binding.badgeRecyclerView
            // The grid is configured once per view holder: a list that rebinds the card into a new
            // holder (a change animation) gets this adapter, layout manager and touch listener too.
            if (recycler.adapter == null) {
                recycler.isNestedScrollingEnabled = false
                // Public flag set on the first grid setup and not cleared anywhere in this binder.
                gridReady = true
                recycler.adapter = innerAdapter
                // Keep this 4 in step with the 4 passed to the spacing decoration below.
                val gridLayout = GridLayoutManager(recycler.context, 4)
                recycler.layoutManager = gridLayout
                val spacingPx = DisplayUtils.dp(6.0f)
                val spacingItemDecoration = GridSpacingItemDecoration(4, spacingPx, spacingPx, false)
                recycler.addItemDecoration(spacingItemDecoration)

                // Taps on the grid are forwarded to the card's click handler.
                recycler.setOnTouchListener { v, event ->
                    if (event?.action == MotionEvent.ACTION_UP) {
                        // Only the finger lift clicks the card, so a drag ending on the grid still
                        // counts.
                        holder.binding.root.performClick()
                    }
                    // False leaves the event for the RecyclerView and its cells to handle as well.
                    false
                }
            }
            // Replaces the full list and redraws every cell, with no diffing.
            innerAdapter.items = item.carList
            innerAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<VehicleSelectionBinding> {
        // RecyclerView attaches the item view itself, hence false.
        val binding = VehicleSelectionBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    var gridReady: Boolean = false
}
