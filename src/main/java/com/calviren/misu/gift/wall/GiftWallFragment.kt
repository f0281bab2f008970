/*
 * Shows one user's gift wall as a four-column grid: received gifts when the key_index argument is
 * 0, contributed gifts otherwise. Loading runs in two steps through GiftViewModel. The wall result
 * gives gift ids with per-user counts, which are kept in giftIdToInfo and then passed to getGifts.
 * The gift list from getPulledGifts is joined with those counts to build the grid. The empty view
 * shows when a step fails or yields nothing, and pull-to-refresh repeats the first step.
 */
package com.calviren.misu.gift.wall

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.network.model.ApiResponse
import app.result.Result2
import app.result.lazyNone
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.gift.R
import app.gift.binding.GiftListBinding
import gift.viewmodel.GiftViewModelFactory
import app.gift.model.GetUserGiftWallResult
import app.gift.model.UserGiftInfo
import com.calviren.misu.gift.viewmodel.GiftViewModel
import gift.wall.GiftWallAdapter
import gift.wall.GiftWallData
import gift.wall.GiftWallDiffCallback

class GiftWallFragment : BaseFragment(R.layout.fragment_gift_wall) {

    val binding by viewBinding(GiftListBinding::bind)

    private val listAdapter by lazyNone { MultiTypeListAdapter<GiftWallData>(GiftWallDiffCallback()) }

    /**
     * 0 selects the received wall and any other value the contributed wall.
     */
    private var type: Int = 0
    private var uid: Long = 0L

    private val giftViewModel by viewModels<GiftViewModel> { GiftViewModelFactory() }


    override fun initViews() {
        super.initViews()
        listAdapter.register(GiftWallData::class.java, GiftWallAdapter())
        // When the fragment has no activity, the list gets no adapter or layout manager.
        activity?.let {
            binding.recyclerView.adapter = listAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(it, 4)
        }
        binding.refreshLayout.run {
            setOnRefreshListener {
                refreshData()
            }
            setEnableLoadMore(false)
        }
        // type must be read here before observeViewModel runs, since it decides which wall result
        // is observed.
        type = arguments?.getInt("key_index") ?: 0
        uid = arguments?.getLong("uid") ?: 0L
    }

    private fun refreshData() {
        if (type == 0) {
            giftViewModel.pullGiftWall(uid)
        } else {
            giftViewModel.pullGiftSendWall(uid)
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    // gift id -> gift wall entry of the user, used for the received/contributed counts
    private var giftIdToInfo = HashMap<Long, UserGiftInfo>()

    override fun observeViewModel() {
        super.observeViewModel()

        if (type == 0) {
            giftViewModel.getGiftWallResult().observe(viewLifecycleOwner) {
                updateData(it)
            }
        } else {
            giftViewModel.getSendWallResult().observe(viewLifecycleOwner) {
                updateData(it)
            }
        }
        // Each pulled gift takes its count from giftIdToInfo, or 0 when the wall had no entry for
        // it. For example, wall entry giftId 7 with count 3 gives GiftWallData for gift 7 with
        // count 3.
        giftViewModel.getPulledGifts().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            val arrayList = arrayListOf<GiftWallData>()
            if (!it.isNullOrEmpty()) {
                it.forEach { giftWallBaseInfo ->
                    val value = giftIdToInfo[giftWallBaseInfo.id]
                    arrayList.add(
                        GiftWallData(
                            giftWallBaseInfo,
                            value?.count ?: 0,
                            giftWallBaseInfo.id
                        )
                    )
                }
            }
            // An empty list is not submitted, so items submitted earlier stay in the adapter.
            if (arrayList.isEmpty()) {
                binding.emptyLl.visibility = View.VISIBLE
            } else {
                binding.emptyLl.visibility = View.GONE
                listAdapter.submitList(arrayList)
            }
        }
    }

    private fun updateData(result: Result2<ApiResponse<GetUserGiftWallResult>>) {
        // The refresh indicator stops on every result, failures included.
        binding.refreshLayout.finishRefresh()
        when (result) {
            is Result2.Success -> {
                if (result.data.data == null) {
                    binding.emptyLl.visibility = View.VISIBLE
                } else {
                    val idList = arrayListOf<Long>()
                    // Cleared so counts from an earlier refresh do not linger. A gift id listed
                    // twice keeps its last entry.
                    giftIdToInfo.clear()
                    result.data.data?.userGiftWall?.forEach {
                        idList.add(it.giftId)
                        giftIdToInfo[it.giftId] = it
                    }

                    if (idList.isNotEmpty()) {
                        // toSet drops duplicate ids before the request.
                        giftViewModel.getGifts(idList.toSet())
                    } else {
                        binding.emptyLl.visibility = View.VISIBLE
                    }
                }
            }
            is Result2.Failure -> {
                binding.emptyLl.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
