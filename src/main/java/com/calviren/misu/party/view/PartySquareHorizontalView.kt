/*
 * Shows a horizontally scrolling row of party activity cards and relays the cards' subscribe taps
 * to an outer listener. Each status passed to setPartyList is wrapped as a PartyActivityItem, and
 * that item type is registered to PartyActivityCardAdapter. The card adapter is given this view as
 * its PartySubscribeListener, so every tap passes through onSubscribedClick before reaching
 * partyViewCallBack.
 */
package com.calviren.misu.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.binding.PartySquareHorizontalBinding
import party.listener.PartySubscribeListener
import app.party.module.adapter.PartyActivityCardAdapter
import app.party.module.adapter.PartyItemDiffCallback
import app.party.module.model.PartyActivityItem
import app.party.module.model.PartyListItem
import app.result.LazyUtils
import app.ui.decoration.EdgeInsetItemDecoration
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.party.data.PartyActivityStatusInfo

class PartySquareHorizontalView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, def: Int = 0
) : ConstraintLayout(context, attributeSet, def), PartySubscribeListener {

    /**
     * Inflated and attached into this layout at construction, before the init block below reads
     * it.
     */
    private val binding = PartySquareHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

    private val listAdapter by LazyUtils.lazyNone {
        MultiTypeListAdapter<PartyListItem>(PartyItemDiffCallback())
    }

    /**
     * Property initializers and init blocks run in textual order, so this block must stay below
     * binding, which initRecyclerView reads.
     */
    init {
        initRecyclerView()
    }

    var partyViewCallBack: PartySubscribeListener? = null

    override fun onSubscribedClick(
        statusInfo: PartyActivityStatusInfo,
        shouldSubscribe: Boolean
    ) {
        // With no callback set, the tap is dropped.
        partyViewCallBack?.onSubscribedClick(statusInfo, shouldSubscribe)
    }

    /**
     * Shows the activities as cards, in order; every card is drawn again, as a subscription
     * changes an activity in place.
     */
    fun setPartyList(list: List<PartyActivityStatusInfo>) {
        listAdapter.setItems(list.map { PartyActivityItem(it) }, true)
    }

    private fun initRecyclerView() {
        // setPartyList only produces PartyActivityItem, so this one registration covers every row.
        listAdapter.register(
            PartyActivityItem::class.java, PartyActivityCardAdapter(this)
        )

        // Horizontal and not reversed, so the first activity sits at the start edge.
        binding.rvParty.layoutManager = LinearLayoutManager(binding.rvParty.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvParty.adapter = listAdapter
        binding.rvParty.addItemDecoration(
            EdgeInsetItemDecoration(8, 0f, 0f)
        )
    }

}
