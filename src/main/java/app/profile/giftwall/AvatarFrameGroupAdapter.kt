/*
 * Binds a profile section of avatar frames as a nested four-column grid. Each bind turns the
 * section's frameList into frame cells, or into one empty-state placeholder when the list is null
 * or empty, and pushes them into a single child MultiTypeAdapter. The nested list gets its
 * adapter, layout manager and spacing only once per holder; later binds just replace the items and
 * refresh. The class passes itself, as a ProfileMarker, to the item binder.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.profile.binding.AvatarFrameListBinding
import app.profile.data.AvatarFrameItem
import app.profile.data.ProfileAvatarFrameData
import app.profile.data.ProfileSectionEmptyData
import j.m.c.o0.t.listener.ProfileMarker
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.profile.userprofile.data.ProfileEmptyType

class AvatarFrameGroupAdapter(private val listener: ProfileMarker) :
    ItemViewBinder<ProfileAvatarFrameData, BindingViewHolder<AvatarFrameListBinding>>(),
    ProfileMarker {
    private var isInit = false
    /**
     * One child adapter per group binder, with a binder for frame items and one for the empty
     * placeholder; every bind overwrites its items.
     */
    private var itemAdapter = MultiTypeAdapter()

    init {
        itemAdapter.register(AvatarFrameItem::class.java, AvatarFrameItemAdapter(this))
        itemAdapter.register(ProfileSectionEmptyData::class.java, EmptyStateBinder(null))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<AvatarFrameListBinding>,
        item: ProfileAvatarFrameData,
    ) {

        val binding = holder.binding
        // Built on every bind but only attached during the first setup below.
        val gridLayoutManager = GridLayoutManager(
            binding.root.context,
            4,
            GridLayoutManager.VERTICAL,
            false
        )
        // Frame items take one of the four spans; anything else, such as the empty placeholder or
        // a position past the list, takes all four, so the placeholder fills its row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (itemAdapter.items.getOrNull(position) is AvatarFrameItem) {
                    return 1
                }
                return 4
            }
        }

        binding.root.run {
            // Setup runs only on the first bind of each holder, while its list has no adapter yet.
            if (adapter == null) {
                isInit = true
                isNestedScrollingEnabled = false
                this.adapter = this@AvatarFrameGroupAdapter.itemAdapter
                layoutManager = gridLayoutManager
                addItemDecoration(
                    GridSpacingItemDecoration(
                        4,
                        DisplayUtils.dpToPx(11f),
                        DisplayUtils.dpToPx(8f), false
                    )
                )
            }
        }
        val list = mutableListOf<Any>()
        // For example, null or an empty list gives one placeholder, and three frames give three
        // one-span cells in a single row.
        if (item.frameList.isNullOrEmpty()) {
            list.add(ProfileSectionEmptyData(ProfileEmptyType.AvatarFrame))
        } else {
            item.frameList?.forEach { frameItem ->
                list.add(AvatarFrameItem(frameItem))
            }
        }
        itemAdapter.items = list
        // Full refresh, since the whole list is replaced.
        itemAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<AvatarFrameListBinding> {
        return BindingViewHolder(AvatarFrameListBinding.inflate(inflater, parent, false))
    }
}
