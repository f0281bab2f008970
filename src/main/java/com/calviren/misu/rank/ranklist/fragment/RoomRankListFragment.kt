/*
 * Shows a room's rank board for one rank type and cycle: the first entry goes in a header, the
 * remaining entries go in a RecyclerView, and the current user's own rank goes in a separate self
 * row. newInstance puts the room id, type and cycle into the arguments, and
 * Router.instance.bindObject in onCreate copies them into the public fields. loadData asks the
 * activity-scoped RankListViewModel for the list. observeViewModel keeps only results whose type
 * and cycle match this fragment, then passes them to updateUI or showRoomRankListEmpty. Header
 * avatar clicks and row clicks both hand the uid to setCurrentUid.
 */
package com.calviren.misu.rank.ranklist.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.locale.LocaleManager
import app.result.lazyNone
import app.route.Router
import com.calviren.frame.mvvm.view.viewBinding
import app.util.applyGradient
import profile.module.ProfileModule
import app.rank.viewmodel.RankListViewModelFactory
import app.rank.data.RankItemAdapter
import app.rank.data.RoomRankListItemData
import app.rank.list.diff.RankItemDiffCallback
import app.rank.listener.RankMemberListener
import app.rank.model.RoomRankListsResult
import app.level.view.SvipViewHelper
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.rank.R
import app.rank.binding.RankPageBinding
import com.calviren.misu.rank.ranklist.viewmodel.RankListViewModel

class RoomRankListFragment : BaseFragment(R.layout.fragment_rank_room_list),
    RankMemberListener {

    companion object{
        const val EXTRA_ROOM_ID = "extra_room_id"
        const val EXTRA_ROOM_RANK_TYPE = "extra_room_rank_type"
        const val EXTRA_ROOM_RANK_CYCLE = "extra_room_rank_cycle"

        const val TAB_INDEX_DAILY = 0
        const val TAB_INDEX_WEEKLY = 1

        /**
         * A null roomId is stored as a null argument, which the binder later turns into 0L.
         */
        fun newInstance(roomId: Long?, roomRankType: Int, roomRankCycle: Int ): RoomRankListFragment {
            val fragment = RoomRankListFragment()
            val bundle = Bundle().apply {
                putSerializable(EXTRA_ROOM_ID, roomId)
                putSerializable(EXTRA_ROOM_RANK_TYPE, roomRankType)
                putSerializable(EXTRA_ROOM_RANK_CYCLE, roomRankCycle)
            }
            fragment.arguments = bundle
            return fragment
        }

        private const val TAG = "RoomRankListFragment"
    }
    /**
     * Bound from the fragment's view, so it can only be touched while that view exists.
     */
    private val binding : RankPageBinding by viewBinding { RankPageBinding.bind(it) }
    var roomId: Long? = null
    var roomRankType: Int? = null
    var roomRankCycle: Int? = null
    /**
     * Scoped to the hosting activity, so every fragment there that uses activityViewModels gets
     * this same instance and its LiveData.
     */
    private val rankListViewModel : RankListViewModel by activityViewModels { RankListViewModelFactory() }
    private val rankListAdapter: MultiTypeListAdapter<RoomRankListItemData> by lazyNone {
        MultiTypeListAdapter<RoomRankListItemData>(RankItemDiffCallback())
    }
    /**
     * Written only by updateUI; it stays null until a non-empty result brings self-rank data.
     */
    private var mineRankInfo: RoomRankListItemData? = null
    /**
     * Holds the entries from the second one on; it is cleared and refilled on every update before
     * being handed to the adapter.
     */
    private val roomRankList = arrayListOf<RoomRankListItemData>()

    /**
     * Fills the self row. A rank of zero or below shows "--" instead of a number, which is how the
     * empty-state placeholder is displayed.
     */
    private fun setSelfRank(roomRankListItem: RoomRankListItemData) {
        val userInfo = roomRankListItem.userInfo
        binding.rankSelf.avatar.setImageUrl(userInfo.url)
        RankItemAdapter.setGenderIcon(binding.rankSelf.gender, userInfo.gender)
        if (roomRankListItem.rank > 0){
            binding.rankSelf.rankScore.text = roomRankListItem.rank.toString()
        }else{
            binding.rankSelf.rankScore.text = "--"
        }
        binding.rankSelf.name.text = userInfo.name
        SvipViewHelper.applyNameGradient(userInfo.svipLevel, userInfo.vipLevel, binding.rankSelf.name)
        // The coin icon is left unset while roomRankType is null.
        roomRankType?.let { RankItemAdapter.setCoinIcon(binding.rankSelf.coinType, it) }
        if (getLanguageManager().currentLocale == LocaleManager.CONSTANTS.english) {
            binding.rankSelf.coinNum.text = (roomRankListItem.score).toString()
        } else {
            binding.rankSelf.coinNum.text = (roomRankListItem.score).toString()
        }
        binding.rankSelf.tailLightView.setVipLevel(userInfo.vipLevel)
            .setLevel(userInfo.level)
            .setSvipLevel(userInfo.svipLevel)
        applyGradient(binding.rankSelf.coinNum, Color.parseColor("#ffc454"), Color.parseColor("#ff8e30"))
    }

    /**
     * Hides the list and shows the empty state. It then builds a placeholder entry for the current
     * user, so the self row is still filled. If getCurrentUser returns null, the self row is not
     * touched.
     */
    private fun showRoomRankListEmpty(){
        binding.rankList.root.visibility = View.GONE
        binding.emptyErrorView.visibility = View.VISIBLE
        binding.emptyErrorView.showState(com.calviren.misu.R.drawable.commonui_list_empty_ic, R.string.room_rank_empty)
        val curUser = ProfileModule.getCurrentUser()
        if (curUser != null) {
            setSelfRank(roomRankListItem = RoomRankListItemData(-1, 0, curUser))
        }
    }

    /**
     * A null result changes nothing, and an empty list goes to the empty state. Otherwise entry 0
     * fills the header and the rest fill the list.
     */
    private fun updateUI(roomRankListResult: RoomRankListsResult?){
        if (roomRankListResult == null){
            return
        }

        if (roomRankListResult.roomRankList.isEmpty()){
            showRoomRankListEmpty()
            return
        }
        binding.rankList.root.visibility = View.VISIBLE
        binding.emptyErrorView.visibility = View.GONE
        binding.rankList.avatar.setImageUrl(roomRankListResult.roomRankList[0].userInfo.url)
        // The listener captures this result and is replaced on every update, so it always points
        // at the current leader.
        binding.rankList.avatar.setOnClickListener {
            rankListViewModel.setCurrentUid(roomRankListResult.roomRankList[0].userInfo.uid)
        }
        roomRankType?.let { RankItemAdapter.setCoinIcon(binding.rankList.coinType, it) }
        binding.rankList.nameNo1.text = roomRankListResult.roomRankList[0].userInfo.name
        SvipViewHelper.applyNameGradient(roomRankListResult.roomRankList[0].userInfo.svipLevel, roomRankListResult.roomRankList[0].userInfo.vipLevel, binding.rankList.nameNo1)
        binding.rankList.tailLightView.setLevel(roomRankListResult.roomRankList[0].userInfo.level)
            .setVipLevel(roomRankListResult.roomRankList[0].userInfo.vipLevel)
            .setSvipLevel(roomRankListResult.roomRankList[0].userInfo.svipLevel)
        RankItemAdapter.setGenderIcon(binding.rankList.gender, roomRankListResult.roomRankList[0].userInfo.gender)
        binding.rankList.coinNum.text = roomRankListResult.roomRankList[0].score.toString()
        applyGradient(binding.rankList.coinNum, Color.parseColor("#ffc454"), Color.parseColor("#ff8e30"))
        mineRankInfo = roomRankListResult.mineRankInfo
        // If the result has no mineRankInfo, the self row keeps whatever it showed before.
        mineRankInfo?.let { setSelfRank(roomRankListItem = it) }
        // The first entry is shown in the header, the rest go to the list
        val tempList = roomRankListResult.roomRankList.toMutableList()
        tempList.removeAt(0)
        roomRankList.clear()
        roomRankList.addAll(tempList.toList())
        rankListAdapter.setItems(roomRankList)
    }

    /**
     * roomRankType is read once here for the row adapter, so the binding in onCreate must already
     * have set it.
     */
    override fun initViews() {
        super.initViews()
        rankListAdapter.register(
            RoomRankListItemData::class.java,
            RankItemAdapter(roomRankType, this)
        )
        binding.rankList.rankList.adapter = rankListAdapter
        binding.rankList.rankList.layoutManager = LinearLayoutManager(binding.rankList.rankList.context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills roomId, roomRankType and roomRankCycle from the arguments through the route
        // binder, before views are built or data is loaded.
        Router.instance.bindObject(this)
    }

    override fun loadData() {
        super.loadData()
        val finalRoomId = roomId
        val finalRoomRankCycle = roomRankCycle
        val finalRoomRankType = roomRankType
        // No request is made unless all three values are set, so the screen stays blank otherwise.
        if (finalRoomId != null && finalRoomRankCycle != null && finalRoomRankType != null) {
            rankListViewModel.getRoomRankList(finalRoomId, finalRoomRankCycle, finalRoomRankType)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        rankListViewModel.roomRankLiveData.observe(viewLifecycleOwner){
            // Ignore results meant for another rank type or cycle
            if (roomRankType == null || it.type != roomRankType) return@observe
            if (roomRankCycle == null || it.cycle != roomRankCycle) return@observe
            // A result is shown as empty only when it carries no entries.
            if (it.roomRankList.isNotEmpty()){
                updateUI(it)
            }else{
                showRoomRankListEmpty()
            }
        }
    }

    /**
     * Called from RankItemAdapter rows. It follows the same path as a header avatar click.
     */
    override fun onMemberClick(uid: Long) {
        rankListViewModel.setCurrentUid(uid)
    }
}
