/*
 * Binds a profile's gift-wall section as one row of an outer multi-type list and shows the gifts
 * in a nested four-column grid. Each bind turns the section's gift list into GiftListItem rows.
 * When that list is null or empty, it uses a single empty-state row instead. It then hands the
 * rows to one inner MultiTypeAdapter. The grid's span lookup reads that adapter's items, so a gift
 * cell takes one column and the empty row spans all four.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ProfileGiftWallBinding
import app.profile.data.GiftListItem
import app.profile.data.ProfileGiftWallData
import app.profile.data.ProfileSectionEmptyData
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.GridSpacingItemDecoration
import app.util.dp
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.profile.userprofile.data.ProfileEmptyType

class GiftWallAdapter2(
    listener: GiftWallListener,
) : ItemViewBinder<ProfileGiftWallData, BindingViewHolder<ProfileGiftWallBinding>>() {

    /**
     * Becomes true on the first bind that sets up a view and is never reset here.
     */
    var isInit = false

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileGiftWallBinding>, item: ProfileGiftWallData) = with(holder.binding) {
        // A new layout manager is built on every bind, but it is attached only when the view has
        // no adapter yet.
        val layoutManager = GridLayoutManager(root.context, 4, RecyclerView.VERTICAL, false).apply {
            // Gift cells take one column, any other row spans the whole width.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (giftAdapter.items.getOrNull(position) is GiftListItem) 1 else 4
                }
            }
        }

        root.apply {
            // Adapter, layout manager and spacing decoration are attached only on the first bind of
            // each view; later binds would otherwise stack another decoration each time.
            if (adapter == null) {
                // The inner grid does not take part in nested scrolling, so scrolling stays with
                // the outer list.
                isNestedScrollingEnabled = false
                isInit = true
                adapter = giftAdapter
                this.layoutManager = layoutManager
                addItemDecoration(GridSpacingItemDecoration(4, dp(11f), dp(8f), false))
            }
        }

        val items = arrayListOf<Any>()
        item.giftList.let { giftList ->
            if (giftList.isNullOrEmpty()) {
                items.add(ProfileSectionEmptyData(type = ProfileEmptyType.GiftWall))
            } else {
                giftList.forEach {
                    items.add(GiftListItem(it))
                }
            }
        }
        // The whole list is replaced on each bind, and notifyDataSetChanged redraws every cell
        // because no diff is computed.
        giftAdapter.items = items
        giftAdapter.notifyDataSetChanged()
    }

    /**
     * Every view this binder binds shares this single adapter, so its items are those of the most
     * recently bound section. The listener reaches each gift cell through GiftItemBinder.
     */
    private val giftAdapter = MultiTypeAdapter().apply {
        register(GiftListItem::class.java, GiftItemBinder(listener))
        register(ProfileSectionEmptyData::class.java, EmptyStateBinder(null))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileGiftWallBinding> {
        val binding = ProfileGiftWallBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
