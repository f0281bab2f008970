/*
 * Shows the room's themes as a two-column grid in a bottom dialog and lets the user switch the
 * room to another theme. initViews wires the adapter and grid, loadData asks the shared theme view
 * model to prefetch all themes for the current room, and observeViewModel keeps a local copy of
 * each delivered list and shows it. A click on an unused theme sends updateTheme. On success, the
 * local list's statuses are rewritten and resubmitted. Every outcome is reported as a statistics
 * event.
 */
package com.calviren.misu.room.theme

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.result.Result2 as Result
import app.result.lazyNone
import app.room.factory.RoomViewModelFactory
import app.theme.ThemeModule
import app.theme.adapter.ThemeListAdapter
import app.theme.diff.ThemeDiffCallback
import com.calviren.frame.mvvm.view.viewBinding
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.toast.showResultToast
import app.util.DisplayUtils
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import app.room.binding.ThemeListBinding
import com.calviren.misu.room.theme.stat.ThemeStatEvent
import com.calviren.misu.theme.data.ThemeInfo
import com.calviren.misu.theme.data.ThemePreFetchType
import com.calviren.misu.theme.data.ThemeStatus

class RoomThemePanelFragment : BottomDialogFragment(R.layout.room_fragment_room_theme_panel),
    ThemeListAdapter.ThemeItemListener {

    private val binding: ThemeListBinding by viewBinding(ThemeListBinding::bind)

    /**
     * Every use goes through a safe call, so if this is null the grid gets no items and clicks do
     * nothing.
     */
    private val themeViewModel by lazyNone {
        ThemeModule.getThemeViewModel(requireActivity())
    }

    private val listAdapter by lazy {
        MultiTypeListAdapter<ThemeInfo>(ThemeDiffCallback())
    }

    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Holds the same item objects the adapter shows, so onThemeClick can change their status in
     * place and resubmit them.
     */
    private var themes: List<ThemeInfo> = emptyList()

    override fun initViews() {
        super.initViews()
        listAdapter.register(ThemeInfo::class.java, ThemeListAdapter(this))
        binding.themeRecycler.run {
            adapter = listAdapter
            // The span count of 2 here must match the 2 passed to GridSpacingItemDecoration below,
            // or the spacing will not line up with the columns.
            layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)

            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DisplayUtils.dpToPx(4f),
                    DisplayUtils.dpToPx(12f),
                    includeEdge = true,
                    firstRowTop = DisplayUtils.dpToPx(16f)
                )
            )
        }
    }

    override fun loadData() {
        super.loadData()
        // Without room info the request uses room id 0.
        themeViewModel?.prefetchThemes(ThemePreFetchType.ALL, attrViewModel.getRoomInfo()?.roomId ?: 0)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        themeViewModel?.themeInfoList?.observe(viewLifecycleOwner) {
            themes = it
            listAdapter.submitItems(themes, true)
        }
    }

    /**
     * Set before updateTheme and cleared on the first result, so clicking another unused theme is
     * ignored while a request is still pending.
     */
    private var isUpdatingTheme = false
    override fun onThemeClick(themeInfo: ThemeInfo) {
        // Clicking the theme already in use starts no request.
        if (themeInfo.status == ThemeStatus.NO_IN_USE.status) {
            if (isUpdatingTheme) {
                return
            }
            isUpdatingTheme = true
            themeViewModel?.updateTheme(themeInfo, attrViewModel.getRoomInfo()?.roomId ?: 0)
                ?.observe(viewLifecycleOwner) {
                    isUpdatingTheme = false
                    it.showResultToast()
                    if (it is Result.Success) {
                        // For themes A (in use), B and C, clicking C leaves C IN_USE and sets A
                        // and B to NO_IN_USE, keyed on id.
                        for (item in themes) {
                            if (themeInfo.id == item.id) {
                                item.status = ThemeStatus.IN_USE.status
                            } else {
                                item.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                        listAdapter.submitItems(themes, true)
                        ThemeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            idParam.setValue(themeInfo.id)
                            resultParam.setValue(CommonEventValue.Result.SUCCESS)
                            btnParam.setValue(ThemeStatEvent.Btn.USE)
                        }.report()
                    } else {
                        // Any result other than Success is reported as FAILED, with the same id
                        // and button as a success.
                        ThemeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            idParam.setValue(themeInfo.id)
                            resultParam.setValue(CommonEventValue.Result.FAILED)
                            btnParam.setValue(ThemeStatEvent.Btn.USE)
                        }.report()
                    }
                }
        }
    }
}
