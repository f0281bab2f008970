/*
 * Binds the single entry row of a MultiType room list and wires its five tappable areas. Each tap
 * runs a private extension in the companion object. For the couple area that extension calls
 * onCoupleRankRuleClick; for the other four it passes a scheme route to onRoomEntryClick. All taps
 * except the family one then report a PopularEntranceStatEvent tagged with a button value. The
 * adapter keeps no state besides the callback, so what each route opens is up to the
 * PopularEntranceCallback implementation.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.EntryLayoutBinding
import app.ui.adapter.BindingViewHolder
import app.url.UrlConstants
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.stat.PopularEntranceStatEvent
import com.drakeet.multitype.ItemViewBinder

class PopularEntranceAdapter(private val callback: PopularEntranceCallback) :
    ItemViewBinder<ItemSameComparator, BindingViewHolder<EntryLayoutBinding>>() {

    /**
     * Implemented by the host: onRoomEntryClick receives a complete route string, while
     * onCoupleRankRuleClick receives nothing and leaves the reaction to the host.
     */
    interface PopularEntranceCallback {
        fun onRoomEntryClick(path: String)
        fun onCoupleRankRuleClick()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<EntryLayoutBinding> =
        BindingViewHolder(EntryLayoutBinding.inflate(inflater, parent, false))

    /**
     * The item is not read; the row content comes from the layout, and each bind replaces the
     * listeners a recycled holder got earlier.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<EntryLayoutBinding>, item: ItemSameComparator) {
        holder.binding.familyLayout.setOnClickListener { onWebEntryClick(it) }
        holder.binding.coupleLayout.setOnClickListener { onCoupleRankClick(it) }
        holder.binding.luckyFruitLayout.setOnClickListener { onGreedyFruitClick(it) }
        holder.binding.eventLayout.setOnClickListener { onPartySquareClick(it) }
        holder.binding.rankLayout.setOnClickListener { onRankClick(it) }
    }

    companion object {
        /**
         * The only entry that reports no statistic; it appends "/index" to the family base URL and
         * passes it as extra_url of the full-screen web route.
         */
        private fun PopularEntranceAdapter.onWebEntryClick(v: View) {
            val familyUrl = "${UrlConstants.familyUrl}/index"
            callback.onRoomEntryClick("calviren://misu/web/full_screen?extra_url=$familyUrl")
        }

        /**
         * Builds no route; the host decides what to show, and the click is then reported with
         * Btn.COUPLE.
         */
        private fun PopularEntranceAdapter.onCoupleRankClick(v: View) {
            callback.onCoupleRankRuleClick()
            // Each statistic follows the same order: create with BTN_CLICK, set the button value,
            // then report.
            val event = PopularEntranceStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.setValue(PopularEntranceStatEvent.Btn.COUPLE)
            event.report()
        }

        private fun PopularEntranceAdapter.onGreedyFruitClick(v: View) {
            callback.onRoomEntryClick("calviren://misu/web/full_screen?extra_url=${UrlConstants.greedyUrl}")

            val event = PopularEntranceStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.setValue(PopularEntranceStatEvent.Btn.GREEDY_FRUIT)
            event.report()
        }

        private fun PopularEntranceAdapter.onPartySquareClick(v: View) {
            callback.onRoomEntryClick("calviren://misu/party/party_square")

            val event = PopularEntranceStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.setValue(PopularEntranceStatEvent.Btn.EVENT)
            event.report()
        }

        private fun PopularEntranceAdapter.onRankClick(v: View) {
            callback.onRoomEntryClick("calviren://misu/rank")

            val event = PopularEntranceStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.setValue(PopularEntranceStatEvent.Btn.RANKINGS)
            event.report()
        }
    }
}
