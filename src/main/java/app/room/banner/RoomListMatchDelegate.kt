/*
 * Draws the square match tile of the room list and forwards its clicks to a MatchCallback supplied
 * by the host. The side length lives in the companion, so every instance shares one value, and the
 * label formats the row's number into a localized string.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.MatchItemBinding
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.room.R

class RoomListMatchDelegate(private val roomClickCallback: MatchCallback) :
    ItemViewBinder<RoomMatchData, BindingViewHolder<MatchItemBinding>>() {


    override fun onBindViewHolder(holder: BindingViewHolder<MatchItemBinding>, item: RoomMatchData) {
        holder.binding.let {
            val width = getMatchWidth()
            // Width and height get the same value, which keeps the tile square; toInt drops any
            // fraction.
            it.root.layoutParams = it.root.layoutParams.apply {
                this.height = width.toInt()
                this.width = width.toInt()
            }
            it.root.setOnClickListener {
                roomClickCallback.onMatchClick()
            }

            it.matchPlayTv.text =
                String.format(it.root.context.getString(R.string.room_match_play), item.number)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MatchItemBinding> {
        return BindingViewHolder(MatchItemBinding.inflate(inflater, parent, false))
    }


    companion object {
        /**
         * Zero means not yet measured; after the first call the value stays for the life of the
         * process.
         */
        private var cachedWidth = 0f

        // Half of the screen width minus the margins, computed once and cached
        fun getMatchWidth(): Float {
            if (cachedWidth > 0f) {
                return cachedWidth
            }
            // Example: with a screen 1080 px wide and 30dp equal to 90 px, this gives (1080 - 90)
            // / 2 = 495.
            cachedWidth = ((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(30f)) / 2).toFloat()
            return cachedWidth
        }
    }

    interface MatchCallback {
        fun onMatchClick()
    }
}
