/*
 * Shows one room's red packet history. The route binder fills roomId from the launch intent in
 * onPreCreate. initViewModel sets up the list, initListener asks the view model for that room's
 * history, and initObserver sends each result to handleListState. The request reads roomId as it
 * is, so roomId has to be bound before initListener runs.
 */
package com.calviren.misu.game.redpacket.history

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.R
import com.calviren.misu.game.data.RedPacketHistoryRecord
import com.calviren.misu.game.redpacket.viewmodel.RedPacketViewModel
import app.game.binding.RedPacketHistoryBinding
import app.redpacket.ui.history.RedPacketHistoryAdapter
import app.result.Result2
import app.viewmodel.RouletteViewModelFactory
import app.route.Router
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 红包记录
 */
class RedPacketHistoryActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RedPacketHistoryBinding.inflate(layoutInflater)
    }
    private val listAdapter by lazy { MultiTypeAdapter() }

    private val redPacketViewModel by viewModels<RedPacketViewModel>(factoryProducer = {
        RouletteViewModelFactory()
    })

    /**
     * Stays 0 unless the intent carries extra_room_id, as a long or as a numeric string.
     */
    var roomId = 0L

    override fun onPreCreate() {
        super.onPreCreate()
        // Sets roomId from the intent extras, so it has to run before initListener reads the
        // field.
        Router.bindObject(this)
    }

    override fun initViewModel() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)

        // The record type is registered before any items are set, so the adapter has a binder for
        // every RedPacketHistoryRecord it gets.
        listAdapter.register(RedPacketHistoryRecord::class.java, RedPacketHistoryAdapter())
        binding.historyList.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@RedPacketHistoryActivity)
        }
    }

    override fun initListener() {
        redPacketViewModel.getRedPacketHistory(roomId)
    }

    override fun initObserver() {
        redPacketViewModel.getHistoryRecords().observe(this, ::handleListState)
    }

    /**
     * A successful empty list and a failure both show the same empty state. Any other Result2
     * state leaves the view as it is. Non-empty data replaces every item and redraws the whole
     * list.
     */
    private fun handleListState(result: Result2<List<RedPacketHistoryRecord>>) {
        if (result is Result2.Success) {
            if (result.data.isEmpty()) {
                showEmptyView()
            } else {
                listAdapter.items = result.data
                listAdapter.notifyDataSetChanged()
            }
        } else if (result is Result2.Failure) {
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        binding.emptyErrorView.showState(
            R.drawable.commonui_list_empty_ic,
            titleRes = R.string.commonui_list_empty
        )
    }
}
