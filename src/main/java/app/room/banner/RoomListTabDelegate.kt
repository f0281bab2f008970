/*
 * Draws the two-tab header row of the room list, game and hot, and reports taps to a TabCallback.
 * Each selection restyles both tabs, giving the chosen one the highlight color and tab background
 * and the other the plain pair, and only then runs the callback. Binding sets no tab style, so the
 * starting look comes from the layout.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomListTitleBinding
import app.ui.adapter.BindingViewHolder
import app.resource.ResourceUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.R
import com.calviren.misu.room.R as RoomR

class RoomListTabDelegate(private val callback: TabCallback) :
    ItemViewBinder<RoomListTabData, BindingViewHolder<RoomListTitleBinding>>() {


    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomListTitleBinding>,
        item: RoomListTabData
    ) {
        // Each listener captures its holder, so the helpers below restyle the tabs of the row that
        // was tapped.
        holder.binding.gameTabTv.setOnClickListener {
            holder.onGameTabSelected()
        }

        holder.binding.hotTabTv.setOnClickListener {
            holder.onHotTabSelected()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomListTitleBinding> {
        return BindingViewHolder(RoomListTitleBinding.inflate(inflater, parent, false))
    }

    /**
     * Written as holder extensions so they reach binding without passing it in.
     */
    private fun BindingViewHolder<RoomListTitleBinding>.onGameTabSelected() {
        binding.hotTabTv.setTextColor(ResourceUtils.color(R.color.color_303030))
        binding.hotTabTv.setBackgroundResource(RoomR.drawable.room_type_normal_bg)

        binding.gameTabTv.setTextColor(ResourceUtils.color(R.color.color_593d3d))
        binding.gameTabTv.setBackgroundResource(RoomR.drawable.room_tab_type_bg)

        callback.onGameTabClick()
    }

    private fun BindingViewHolder<RoomListTitleBinding>.onHotTabSelected() {
        binding.hotTabTv.setTextColor(ResourceUtils.color(R.color.color_593d3d))
        binding.hotTabTv.setBackgroundResource(RoomR.drawable.room_tab_type_bg)

        binding.gameTabTv.setTextColor(ResourceUtils.color(R.color.color_303030))
        binding.gameTabTv.setBackgroundResource(RoomR.drawable.room_type_normal_bg)
        callback.onHotTabClick()
    }

    interface TabCallback {
        fun onGameTabClick()
        fun onHotTabClick()
    }
}
