/*
 * Shows a user's badges as a four-column grid inside one card of an outer MultiType list, or an
 * empty-state text when there are none. The outer list calls onCreateViewHolder to inflate the
 * card and onBindViewHolder for each bind. Each bind wires the card click to callback and switches
 * between grid and empty text. It sets up the inner RecyclerView the first time that holder shows
 * a grid, then gives the badge list to innerAdapter. All holders bound by this binder share that
 * one innerAdapter, so each bind replaces the items every attached grid draws.
 */
package app.profile.showcase

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.profile.badge.BadgeData
import app.profile.badge.adapter.BadgeAdapter as BadgeItemAdapter
import app.profile.binding.ProfileBadgeSelectionBinding
import app.profile.model.UserBadgeData
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.view.hide
import app.ui.view.show
import app.util.DisplayUtils

/**
 * Binds UserBadgeData; callback gets taps on the card and finger lifts on its grid.
 */
class BadgeAdapter(private val userId: Long, private val callback: BadgeClickListener) :
    ItemViewBinder<UserBadgeData, BindingViewHolder<ProfileBadgeSelectionBinding>>() {

    /**
     * Built once per binder and registered only for BadgeData, so the badge list must hold
     * BadgeData elements or MultiType has no binder for them; the private setter lets callers read
     * it but not replace it.
     */
    var innerAdapter: MultiTypeAdapter = MultiTypeAdapter().also {
        it.register(BadgeData::class.java, BadgeItemAdapter())
    }
        private set

    override fun onBindViewHolder(
        holder: BindingViewHolder<ProfileBadgeSelectionBinding>,
        item: UserBadgeData
    ) {
        // Set again on every bind, so a recycled holder drops the listener from its earlier item.
        holder.binding.root.setOnClickListener {
            callback.onBadgeClick()
        }
        // Null and empty lists both take this branch; innerAdapter keeps its earlier items here,
        // but the grid is hidden.
        if (item.badges.isNullOrEmpty()) {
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
                // Public flag that turns true the first time any holder's grid is configured;
                // nothing in this binder sets it back.
                gridReady = true
                recycler.adapter = innerAdapter
                // The span count of 4 here and the 4 passed to the spacing decoration must stay
                // equal, or the gaps are computed for the wrong number of columns.
                val gridLayout = GridLayoutManager(recycler.context, 4)
                recycler.layoutManager = gridLayout
                // 6 dp converted to pixels for the current screen density, passed as both spacing
                // values.
                val spacingPx = DisplayUtils.dp(6.0f)
                val spacingItemDecoration = GridSpacingItemDecoration(4, spacingPx, spacingPx, false)
                recycler.addItemDecoration(spacingItemDecoration)

                // Taps on the grid are forwarded to the card's click handler.
                recycler.setOnTouchListener { v, event ->
                    if (event?.action == MotionEvent.ACTION_UP) {
                        // Only the lift of the finger clicks the card, so press, drag and release
                        // still counts as one tap.
                        holder.binding.root.performClick()
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView and its
                    // cells still handle the touch.
                    false
                }
            }
            // The whole list is swapped and every cell redrawn with no diffing, even when the same
            // list is bound again.
            innerAdapter.items = item.badges
            innerAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileBadgeSelectionBinding> {
        // Not attached to parent here because RecyclerView adds the item view itself.
        val binding = ProfileBadgeSelectionBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    var gridReady: Boolean = false
}
