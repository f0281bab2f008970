/*
 * Shows the paged game record list in a dialog, with data from the activity-scoped
 * SudGameViewModel. The first page is requested in onCreate; pull-to-refresh requests the first
 * page again, and load-more requests the next one. The LiveData observer gets a pair whose first
 * flag marks a first-page result. On that result it replaces resultList; otherwise it appends,
 * then submits the list to the multi-type adapter. A failure swaps the list for one network-error
 * item, and onStart sizes and centres the window.
 */
package com.calviren.misu.room.sud.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.room.R
import app.room.binding.RecordDialogBinding
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.sud.dialog.data.GameItemErrorType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calviren.frame.mvvm.view.viewBinding
import app.room.factory.RoomViewModelFactory
import app.result.lazyNone
import app.result.Result2
import app.sud.ui.ErrorItemAdapter
import app.sud.ui.ItemDiffCallback
import app.sud.ui.RecordItemAdapter
import app.room.game.model.GameEvent
import app.room.game.model.RoomGameErrorEmptyData
import app.room.game.model.RoomGameRecordData
import app.ui.decoration.VerticalSpacingItemDecoration
import app.ui.toast.showFailure
import app.util.DisplayUtils
import app.util.dp
import app.resource.ResourceUtils

class TeenPattieGameRecordDialog : BaseDialogFragment(R.layout.room_teen_pattie_game_record_dialog) {

    private val binding: RecordDialogBinding by viewBinding(RecordDialogBinding::bind)
    /**
     * The activity scope means the dialog shares this ViewModel instance with the host activity
     * and its other fragments.
     */
    private val sudGameViewModel: SudGameViewModel by activityViewModels { RoomViewModelFactory() }

    private val listAdapter: MultiTypeListAdapter<GameEvent> by lazyNone {
        MultiTypeListAdapter(ItemDiffCallback(true))
    }

    /**
     * This is the list on screen. Only the observer writes it: it is replaced on a first page or a
     * failure and appended on later pages.
     */
    private var resultList: MutableList<GameEvent> = mutableListOf()


    override val fgTag get() = "TeenPattieRecord"

    override fun initViews() {
        super.initViews()
        // Each item class needs its own registered item adapter. These are the two classes the
        // observer submits.
        listAdapter.register(RoomGameRecordData::class.java, RecordItemAdapter())
        listAdapter.register(RoomGameErrorEmptyData::class.java, ErrorItemAdapter())
        binding.recordRecycler.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(activity)
            // Adds a 12dp vertical gap between record items.
            addItemDecoration(VerticalSpacingItemDecoration(12f.dp, 0))
        }

        binding.closeIcon.setOnClickListener { dismiss() }

        // onRefresh: pull to refresh, onLoadMore: load more
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Asks for the first page again. A Success with first set replaces the whole list
                // rather than appending.
                sudGameViewModel.loadRecordList(isFirst = true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                sudGameViewModel.loadRecordList()
            }
        })
    }

    override fun observeViewModel() {
        sudGameViewModel.getRecordListLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // A first page ends the pull-to-refresh indicator and discards any earlier
                    // items, including an error item.
                    if (it.data.first) {
                        binding.refreshLayout.finishRefresh()
                        resultList = it.data.second.list.toMutableList()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                        // Later pages append to the current list; a page arriving after a failure
                        // first drops the error item.
                        resultList.removeAll { item -> item is RoomGameErrorEmptyData }
                        resultList.addAll(it.data.second.list)
                    }
                    // Every item is cast to RoomGameRecordData; no error item is left in
                    // resultList here.
                    listAdapter.submitItems(resultList.map { data -> data as RoomGameRecordData })
                }

                is Result2.Failure -> {
                    // The failure does not say which request it came from, so both the refresh and
                    // the load-more indicators are stopped.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    resultList =
                        mutableListOf(RoomGameErrorEmptyData(GameItemErrorType.NET_ERROR))
                    listAdapter.submitItems(resultList)
                    showFailure(it)
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts before the view and its observer exist. LiveData hands its latest
        // value to the observer once it attaches.
        sudGameViewModel.loadRecordList(isFirst = true)
    }

    override fun onStart() {
        super.onStart()
        // The window is resized and restyled each time the dialog starts.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return
        window.setLayout(
            DisplayUtils.screenWidth() - 20f.dp * 2,
            DisplayUtils.screenHeight() / 2
        )
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(com.calviren.misu.R.color.transparent)))
        val winParams = window.attributes
        winParams.gravity = Gravity.CENTER
        window.setWindowAnimations(R.style.RoomCloseTipDialogAnim)
        // The changed gravity is written back through the attributes so the window applies it.
        window.attributes = winParams
    }
}
