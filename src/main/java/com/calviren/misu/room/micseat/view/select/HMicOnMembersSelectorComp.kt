/*
 * Shows a horizontal, selectable list of members on mic seats. It keeps a set of selected uids in
 * step with the list items, a select-all checkbox, a profile entry and gift loading. onCreate
 * wires up the RecyclerView and click handlers, then either preselects a positive targetUid or
 * flags that the first item should be chosen. A host then asks the seats view model for seat data,
 * while a non-host gets the single target item submitted directly. Every selection change updates
 * item select flags, notifies the affected positions and ends in updateSelectAllState, which
 * redraws the checkbox and reloads gifts for the selection.
 */
package com.calviren.misu.room.micseat.view.select

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.result.lazyNone
import app.result.Result2
import app.room.binding.MicMembersBinding
import app.room.data.model.MicSeatInfo
import app.room.factory.RoomViewModelFactory
import app.room.micseat.selectlist.SelectListener
import app.room.micseat.selectlist.diff.SelectItemDiffCallback
import app.room.micseat.selectlist.model.SelectItem
import app.room.micseat.viewmodel.SeatsViewModel
import app.util.DisplayUtils
import app.validation.LongChecks
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.room.R
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.micseat.view.select.adapter.MemberSelectItemViewBinder
import com.calviren.misu.room.util.getMicOnMembersOrderByIndexExcludeSelf
import gift.GiftModule
import gift.viewmodel.GiftViewModelContract
import room.member.action.MemberInfoSource

class HMicOnMembersSelectorComp(lifecycleOwner: LifecycleOwner,
                                private val binding: MicMembersBinding,
                                private var targetUid: Long?,
                                private val isHost: Boolean
) : ViewComponent(lifecycleOwner),
    MemberInfoSource,
    SelectListener {

    // ---- ViewModels / Adapter ----
    private val adapter by lazyNone { MultiTypeListAdapter(SelectItemDiffCallback()) }
    private val seatViewModel: SeatsViewModel by viewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    /**
     * The source of truth for selection; item select flags are copied from it. It can hold a uid
     * that has no list item yet, such as a targetUid selected in onCreate before any item was
     * submitted.
     */
    private val selectedUids = hashSetOf<Long>()
    private val giftViewModel: GiftViewModelContract? by lazyNone { GiftModule.getGiftViewModel(activity!!) }

    // ---- spots 快照（当前 mic-on & 排除自己后的成员列表）-----
    private var seatMembers: List<MicSeatInfo>? = null
    /**
     * Set only when no positive targetUid was given, and consumed by the first seat map emission,
     * so only that emission auto-selects.
     */
    private var needsInitialSelect = false

    // ------------------- lifecycle -------------------
    override fun onCreate() {
        super.onCreate()

        (binding.micOnMembers.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.micOnMembers.itemAnimator = null

        binding.micOnMembers.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.micOnMembers.addItemDecoration(SpacingItemDecoration())
        adapter.register(SelectItem::class.java, MemberSelectItemViewBinder(this, this))
        binding.micOnMembers.adapter = adapter

        binding.selectAllLl.setOnClickListener { onSelectAllClick(it) }

        // Runs before any item exists, so only the set changes here; items submitted later take
        // the flag through isSelected.
        if (LongChecks.isPositive(targetUid)) {
            selectUid(targetUid!!)
            needsInitialSelect = false
        } else {
            needsInitialSelect = true
        }

        binding.profileCl.setOnClickListener { onMemberInfoClick(it) }

        // The host's observer is registered here, before applyInitialSelection sends the seat
        // request.
        observeSeatMap()

        applyInitialSelection()
    }

    private fun applyInitialSelection() {
        if (isHost) {
            // The host's list is filled once the seat data arrives in observeSeatMap()
            seatViewModel.getMicSeatsInfo()
        } else {
            // With a null targetUid a non-host gets an empty list; otherwise one item at index 0,
            // shown selected.
            if (targetUid != null) {
                adapter.submitItems(listOf(SelectItem(targetUid!!, 0, true)))
                updateSelectAllState()
            }
        }
    }

    // ------------------- seat map listening -------------------
    private fun observeSeatMap() {
        // A non-host never observes seats, so seatMembers stays null and needsInitialSelect is
        // never consumed.
        if (!isHost) {
            return
        }
        seatViewModel.micSeatsInfoData.observe(getLifecycleOwner()) { seatMap ->
            onSeatMapChanged(seatMap)
        }
    }

    private fun onSeatMapChanged(seatMap: Map<Int, MicSeatInfo>) {
        val micOnExcludingSelf: List<MicSeatInfo> = getMicOnMembersOrderByIndexExcludeSelf(seatMap)
        seatMembers = micOnExcludingSelf

        // In single-target mode the list shows only that member; if the target is not seated,
        // createWithUid still yields an item. For example, targetUid 42 with no seat gives one
        // item for uid 42.
        if (LongChecks.isPositive(targetUid)) {
            val target = micOnExcludingSelf.firstOrNull { it.micUid == targetUid } ?: MicSeatInfo.createWithUid(targetUid!!)

            adapter.submitItems(listOf(SelectItem(target.micUid, target.micIndex, isSelected(target.micUid))))
            updateSelectAllState()
        } else {
            val newItems = micOnExcludingSelf.map { SelectItem(it.micUid, it.micIndex, isSelected(it.micUid)) }
            adapter.submitItems(newItems)
            updateSelectAllState()
        }

        // Auto-selection happens once, after the list for the first emission has been submitted.
        if (needsInitialSelect) {
            selectFirstItem()
            needsInitialSelect = false
        }
    }

    private fun onSelectAllClick(view: View) {
        if (isAllSelected) {
            clearSelection()
        } else {
            // Leaving single-target mode clears targetUid, so later seat emissions show every
            // member. The items are rebuilt from the last snapshot before selectAll reads
            // adapter.currentList.
            if (LongChecks.isPositive(targetUid) && null != seatMembers) {
                targetUid = null
                val newItems = seatMembers!!.map { SelectItem(it.micUid, it.micIndex, isSelected(it.micUid)) }
                adapter.submitItems(newItems, true)
            }

            selectAll()
        }
    }

    private fun onMemberInfoClick(view: View) {
        val manager = getFragmentManager()
        val bundle = Bundle()
        // Opens info for the first uid in the set; the entry is visible only when exactly one uid
        // is selected and isHost holds.
        bundle.putLong("extra_uid", selectedUids.first())
        val fragment = RoomMemberInfoFragment()
        fragment.arguments = bundle
        fragment.show(manager)
    }

    private fun updateSelectAllState() {
        binding.selectAllBtn.setImageResource(
            if (isAllSelected) R.drawable.button_btn_checkbox_selected
            else R.drawable.button_btn_checkbox_unselected
        )

        // Gifts are reloaded with the whole selection on every change, including an empty one.
        giftViewModel?.loadGifts(selectedUids)
    }

    // ------------------- selection helpers -------------------
    private val isAllSelected: Boolean
        get() {
            // Compares counts, not uids. With a snapshot of 3 members and 3 selected uids the
            // result is true; an empty snapshot with an empty selection also gives true, since 0
            // == 0.
            val totalCount = seatMembers?.size ?: adapter.getDataCount()
            return selectedUids.size == totalCount
        }

    private fun syncSelectionWithList() {
        // Each current item's flag is rewritten in place from selectedUids.
        val newItems = adapter.currentList.map {
            it.select = isSelected(it.uid)
            it
        }

        // Every adapter position whose uid appears in the current list gets refreshed
        val changed = adapter.items.flatMapIndexed { idx, item ->
            (item as? SelectItem)?.let { old ->
                newItems.filter { it.uid == old.uid }.map { idx }
            } ?: emptyList()
        }

        changed.forEach { adapter.notifyItemChanged(it) }

        binding.profileCl.visibility = if (selectedUids.size == 1 && isHost) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun selectUid(uid: Long) {
        selectedUids.add(uid)
        // Every position holding the uid is flagged and notified, so duplicate entries stay
        // consistent.
        val indices = adapter.items.mapIndexedNotNull { idx, item ->
            (item as? SelectItem)?.let { si ->
                if (si.uid == uid) {
                    si.select = true
                    idx
                } else {
                    null
                }
            }
        }
        indices.forEach { adapter.notifyItemChanged(it) }

        binding.profileCl.visibility = if (selectedUids.size == 1 && isHost) View.VISIBLE
        else View.GONE

        updateSelectAllState()
    }

    private fun deselectUid(uid: Long) {
        selectedUids.remove(uid)
        val indices = adapter.items.mapIndexedNotNull { idx, item ->
            (item as? SelectItem)?.let { si ->
                if (si.uid == uid) {
                    si.select = false
                    idx
                } else {
                    null
                }
            }
        }
        indices.forEach { adapter.notifyItemChanged(it) }

        binding.profileCl.visibility = if (selectedUids.size == 1 && isHost) View.VISIBLE
        else View.GONE

        updateSelectAllState()
    }

    private fun selectAll() {
        selectedUids.clear()
        // Selection becomes exactly the uids in the current list, dropping any uid that has no
        // item.
        selectedUids.addAll(adapter.currentList.map { it.uid }.toSet())
        syncSelectionWithList()
        updateSelectAllState()
    }

    private fun clearSelection() {
        selectedUids.clear()
        syncSelectionWithList()
        updateSelectAllState()
    }

    private fun selectFirstItem() {
        if (adapter.currentList.isNotEmpty()) {
            selectedUids.clear()
            // Picks the first item in display order, which for a host is the seat order from the
            // helper.
            selectedUids.addAll(listOf(adapter.currentList[0].uid))
            syncSelectionWithList()
            updateSelectAllState()
        } else {
            // With an empty list this falls through to selectAll, which leaves the selection
            // empty.
            selectAll()
        }
    }

    private fun isSelected(uid: Long): Boolean = uid in selectedUids

    // ------------------- SelectListener impl -------------------
    override fun onItemSelected(target: SelectItem) {
        val uid = target.uid
        // A tap toggles the uid, and each branch ends in updateSelectAllState.
        if (uid in selectedUids) deselectUid(uid) else selectUid(uid)
    }

    // ------------------- spacing decoration -------------------
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every item, including the last, gets an 8dp gap on its right and no other offset.
            outRect.right = DisplayUtils.dpToPx(8f)
        }
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember) -> Unit) {
        // The callback can run once per emission of the returned LiveData. It is not called for
        // a non-success result.
        memberViewModel.getRoomMemberInfo(uid).observe(getLifecycleOwner()) {
            if (it is Result2.Success) callback(it.data)
        }
    }
}
