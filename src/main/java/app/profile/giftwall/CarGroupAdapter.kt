/*
 * Shows a profile section of cars as a nested grid of four columns. On each bind it maps carList
 * into car cells, or into a single empty-state placeholder when the list is null or empty, and
 * swaps them into one child MultiTypeAdapter owned by this binder. The adapter, layout manager and
 * spacing are attached only when the nested list has no adapter yet. It hands itself to the car
 * item binder as the ProfileMarker.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.profile.binding.CarListBinding
import app.profile.data.CarItem
import app.profile.data.ProfileCarData
import app.profile.data.ProfileSectionEmptyData
import j.m.c.o0.t.listener.ProfileMarker
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.profile.userprofile.data.ProfileEmptyType

class CarGroupAdapter(private val listener: ProfileMarker) :
    ItemViewBinder<ProfileCarData, BindingViewHolder<CarListBinding>>(), ProfileMarker {
    private var isInit = false
    /**
     * Used for every holder this binder binds; holds a binder for CarItem and one for the empty
     * placeholder.
     */
    private var itemAdapter = MultiTypeAdapter()

    init {
        itemAdapter.register(CarItem::class.java, CarItemAdapter(this))
        itemAdapter.register(ProfileSectionEmptyData::class.java, EmptyStateBinder(null))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CarListBinding>, item: ProfileCarData) {
        val binding = holder.binding
        val gridLayoutManager = GridLayoutManager(
            binding.root.context,
            4,
            GridLayoutManager.VERTICAL,
            false
        )

        // Car cells span 1 of 4 columns; the placeholder, or any position without an item, spans
        // all 4.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (itemAdapter.items.getOrNull(position) is CarItem) {
                    return 1
                }
                return 4
            }
        }

        binding.root.run {
            // Setup runs only on the first bind of each holder's list.
            if (adapter == null) {
                isNestedScrollingEnabled = false
                isInit = true
                this.adapter = this@CarGroupAdapter.itemAdapter
                layoutManager = gridLayoutManager
                // The decoration is added only inside the one-time setup, so spacing is not
                // stacked on rebinds.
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
        // Two cars produce two one-span cells; null or empty produces only the Car placeholder.
        if (item.carList.isNullOrEmpty()) {
            list.add(ProfileSectionEmptyData(ProfileEmptyType.Car))
        } else {
            item.carList?.forEach { carItem ->
                list.add(CarItem(carItem))
            }
        }
        itemAdapter.items = list
        itemAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<CarListBinding> {
        return BindingViewHolder(CarListBinding.inflate(inflater, parent, false))
    }
}
