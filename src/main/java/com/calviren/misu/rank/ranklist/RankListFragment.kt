/*
 * Shows a ranking board: the first three entries fill a fixed header, the rest go into a
 * RecyclerView, and the current user's own standing sits in a separate bar. initViews reads the
 * arguments, registers the row delegates and sets up refresh and avatar clicks. loadData asks
 * RankListViewModel for the list, and observeViewModel hands each result to resultGetRankList,
 * which splits it between header, list and own-rank bar. User details and live status for each
 * entry are fetched separately through viewLifecycleOwner-bound LiveData and written into the
 * views when they arrive. Outside callers change time, date, type, range or empty tip through the
 * public update methods, which store the value and reload only once the view exists.
 */
package com.calviren.misu.rank.ranklist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import app.resource.ResourceUtils
import app.ui.util.FragmentUtils.isFragmentActive
import app.locale.LocaleManager.LocaleConstants as CONSTANTS
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.frame.mvvm.view.viewBinding
import app.result.Result2 as Result
import app.route.Router
import com.calviren.frame.storage.sp.AppPref
import app.ui.toast.showToastRes
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.rank.R
import app.rank.data.RankListDiffCallback
import app.rank.data.RankListEmptyDelegate
import app.rank.data.RankListErrorEmptyData
import com.calviren.misu.rank.data.RankListErrorEmptyType
import app.rank.data.RankListItem
import app.rank.data.RankListItemData
import app.rank.model.RankListsResult
import app.rank.binding.RankMainBinding
import com.calviren.misu.rank.ranklist.view.RankLiveMark
import com.calviren.misu.rank.ranklist.viewmodel.RankListViewModel
import app.rank.viewmodel.RankListViewModelFactory
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * Also passed as the callback to every RankItemViewBinder in initViews, so list rows query this
 * fragment for flag, live-mark and diamond settings and for user lookups.
 */
class RankListFragment : BaseFragment(R.layout.rank_fragment_rank_list),
    RankItemViewBinder.RankItemCallback {

    companion object {
        /**
         * type defaults to 0, which falls through to the party branch of every when on type; both
         * values are read back in parseIntent.
         */
        fun newInstance(timeType: Int, type: Int = 0): RankListFragment {
            val fragment = RankListFragment()
            Bundle().also {
                it.putInt("time_type", timeType)
                it.putInt("type", type)
                fragment.arguments = it
            }
            return fragment
        }
    }

    private val binding by viewBinding(RankMainBinding::bind)

    /**
     * Passed unchanged to getRankList as the time filter.
     */
    private var time: Int = 0
    // 1: gift, 2: star, otherwise party
    private var type: Int = 0
    // 0: global, 1: local
    private var range: Int = 1
    /**
     * Read by showEmpty and sent with each request; changing it through updateListEmptyTips takes
     * effect only on the next load.
     */
    private var emptyType: RankListErrorEmptyType = RankListErrorEmptyType.TopPartyListEmpty
    private var rankListsResult: RankListsResult? = null
    /**
     * Stays at the fragment's creation time until reloadDataByChangeTime replaces it.
     */
    private var selectedTimestamp = System.currentTimeMillis()//选中的毫秒数
    /**
     * Null until reloadDataByChangeTime supplies a date string.
     */
    private var selectedBoardDate: String? = null

    private fun getAvatarDefResId() = when (type) {
        1 -> R.drawable.rank_top_gift_avatar_holder_ic
        2 -> R.drawable.rank_top_star_avatar_holder_ic
        else -> R.drawable.rank_top_party_avatar_holder_ic
    }

    private fun getTopImgResId() = when (type) {
        1 -> R.drawable.rank_top_gift_bg_1
        2 -> R.drawable.rank_top_star_bg_1
        else -> R.drawable.rank_top_party_bg_1
    }

    /**
     * Holds the full list, top three included, so the avatar click handlers can index positions 0
     * to 2 directly.
     */
    private var rankList = listOf<RankListItemData>()

    /**
     * Bundle.getInt gives 0 for a missing key, so a fragment built without arguments gets time 0
     * and type 0.
     */
    private fun parseIntent() {
        arguments?.let { time = it.getInt("time_type") }
        arguments?.let { type = it.getInt("type") }
    }

    /**
     * With 10 entries the header gets indices 0 to 2 and the list gets the 7 entries at indices 3
     * to 9; with 2 entries the header shows both, the third slot is cleared and the list is
     * emptied.
     */
    private fun resultGetRankList(rankListsResult: RankListsResult) {
        binding.refreshLayout.finishRefresh()
        // Must be stored before the header and own-rank bar are drawn, because needShowDiamond
        // reads it to choose the coin or diamond icon.
        this.rankListsResult = rankListsResult
        rankList = rankListsResult.rankList
        val size = rankListsResult.rankList.size

        if (size <= 3) {
            updateTopThreeItems(rankListsResult.rankList)
            listAdapter.submitList(mutableListOf())
        } else {
            updateTopThreeItems(rankListsResult.rankList.subList(0, 3))
            listAdapter.submitList(rankListsResult.rankList.subList(3, size))
        }
        updateMineItem(rankListsResult.mineRankInfo)
        // When expanded is false, an empty list shows the network-error row and returns before the
        // empty row; a non-empty list keeps its data and only shows a toast.
        if (!rankListsResult.expanded) {
            if (rankListsResult.rankList.isEmpty()) {
                showError()
                return
            } else {
                showToastRes(com.calviren.misu.R.string.common_net_error)
            }
        }
        // Reached with no entries only when expanded is true, so the caller's empty tip replaces
        // the list.
        if (size <= 0) {
            showEmpty()
        }
    }

    /**
     * A single placeholder row replaces whatever the list held.
     */
    private fun showEmpty() {
        listAdapter.submitList(mutableListOf<RankListItem>().apply {
            add(RankListErrorEmptyData(emptyType))
        })
    }

    private fun showError() {
        listAdapter.submitList(mutableListOf<RankListItem>().apply {
            add(RankListErrorEmptyData(RankListErrorEmptyType.NetError))
        })
    }

    /**
     * A null info leaves both views as they were; an empty url shows the local default avatar
     * rather than loading from the network.
     */
    fun updateItemUserInfo(
        info: UserInfo?,
        avatar: NetworkImageView,
        nickname: TextView
    ) {
        info?.let {
            nickname.text = it.name
            if (it.url.isEmpty()) {
                avatar.setActualImageResource(com.calviren.misu.R.drawable.common_default_avatar_ic)
            } else {
                avatar.setImageUrl(it.url)
            }
        }
    }

    private fun updateMineItem(mineItem: RankListItemData?) {
        val item = mineItem ?: RankListItemData(AppPref.cachedUid, 0)
        if (!canShowCountryFlag()) {
            binding.myRank.nationalFlag.isVisible = false
        } else {
            binding.myRank.nationalFlag.isVisible = true
            binding.myRank.nationalFlag.setImageUrl(item.countryFlag)
        }

        // Any rankPosition of 0 or below shows the no-ranking text instead of a number.
        binding.myRank.rank.text =
            if (item.rankPosition > 0) item.rankPosition.toString() else ResourceUtils.getString(R.string.rank_no_ranking)
        // Arabic puts the currency icon on the right of the score, every other language on the
        // left.
        if (getLanguageManager().languageCode == CONSTANTS.arabic.language) {
            binding.myRank.value.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (!needShowDiamond()) R.drawable.rank_coin_ic else R.drawable.rank_diamond_ic,
                0
            )
        } else {
            binding.myRank.value.setCompoundDrawablesWithIntrinsicBounds(
                if (!needShowDiamond()) R.drawable.rank_coin_ic else R.drawable.rank_diamond_ic,
                0,
                0,
                0
            )
        }
        binding.myRank.value.text = item.rankScore.toString()
        // Cached user info is used directly; otherwise it is fetched and stored on the item so
        // later redraws skip the request. Responses for another uid, or arriving after the
        // fragment is no longer active, are dropped.
        item.userInfo?.let {
            updateItemUserInfo(it, binding.myRank.avatar, binding.myRank.nickname)
        } ?: getRankItemUserInfo(item.uid) { user ->
            if (!isFragmentActive(this)) {
                return@getRankItemUserInfo
            }
            if (user.uid == item.uid) {
                item.userInfo = user
                updateItemUserInfo(user, binding.myRank.avatar, binding.myRank.nickname)

            }
        }
    }

    /**
     * A null item clears the slot: score and flag become invisible and keep their space, while the
     * live mark is removed from layout.
     */
    private fun updateTopItem(
        item: RankListItemData?,
        avatar: NetworkImageView,
        nickname: TextView,
        rankScore: TextView,
        countryFlag: NetworkImageView,
        streamingMark : RankLiveMark,
    ) {
        // also returns the non-null item, so the lambda after ?: is invoked only when item is
        // null.
        item?.also { item ->
            rankScore.isVisible = true
            if (!canShowCountryFlag()) {
                countryFlag.isVisible = false
            } else {
                countryFlag.isVisible = true
                countryFlag.setImageUrl(item.countryFlag)
            }
            // Range 1 puts the currency icon after the score, range 0 before it.
            if (range == 1) {
                rankScore.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (!needShowDiamond()) R.drawable.rank_coin_ic else R.drawable.rank_diamond_ic,
                    0
                )
            } else {
                rankScore.setCompoundDrawablesWithIntrinsicBounds(
                    if (!needShowDiamond()) R.drawable.rank_coin_ic else R.drawable.rank_diamond_ic,
                    0,
                    0,
                    0
                )
            }
            rankScore.text = item.rankScore.toString()
            item.userInfo?.also {
                updateItemUserInfo(it, avatar, nickname)
            } ?: getRankItemUserInfo(item.uid) { user ->
                if (user.uid == item.uid) {
                    item.userInfo = user
                    updateItemUserInfo(user, avatar, nickname)
                }
            }
            // Hidden first so a mark left over from an earlier result or range disappears unless
            // the room status confirms it again.
            streamingMark.isGone = true
            if(canShowLiveMark()) {
                getUserInRoomStatus(item.uid) {
                    // Any entry for the uid in the returned map counts as being in a room; a null
                    // map or missing key hides the mark.
                    val isInRoom = it?.get(item.uid) != null
                    streamingMark.isVisible = isInRoom
                }
            }

        } ?: {
            nickname.text = ""
            avatar.setImageUrl(null)
            rankScore.isInvisible = true
            countryFlag.isInvisible = true
            streamingMark.isGone = true
        }()
    }

    /**
     * Indices 0, 1 and 2 fill header slots 1, 2 and 3; entries beyond the list's size are passed
     * as null so their slots are cleared.
     */
    private fun updateTopThreeItems(list: List<RankListItemData>) {
        val size = list.size
        val menu = if (size > 0) list[0] else null
        val teacher = if (size > 1) list[1] else null
        val student = if (size > 2) list[2] else null
        updateTopItem(
            menu,
            binding.topThree.avatar1,
            binding.topThree.nickname1,
            binding.topThree.value1,
            binding.topThree.nationalFlag1,
            binding.topThree.liveMark1
        )
        updateTopItem(
            teacher,
            binding.topThree.avatar2,
            binding.topThree.nickname2,
            binding.topThree.value2,
            binding.topThree.nationalFlag2,
            binding.topThree.liveMark2
        )
        updateTopItem(
            student,
            binding.topThree.avatar3,
            binding.topThree.nickname3,
            binding.topThree.value3,
            binding.topThree.nationalFlag3,
            binding.topThree.liveMark3
        )
    }

    /**
     * Created on first use; initViews registers the row delegates before attaching it to the
     * RecyclerView.
     */
    private val listAdapter: MultiTypeListAdapter<RankListItem> by lazy {
        MultiTypeListAdapter(RankListDiffCallback())
    }

    private val rankListViewModel: RankListViewModel by viewModels {
        RankListViewModelFactory()
    }

    /**
     * Range 0 shows country flags and range 1 shows live marks, so only one of them appears at a
     * time.
     */
    override fun canShowCountryFlag() = range == 0

    override fun canShowLiveMark() = range == 1

    /**
     * Each call adds an observer bound to viewLifecycleOwner; non-success results are ignored, so
     * the callback never runs and the views keep their previous content.
     */
    override fun getRankItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        rankListViewModel.getUserInfo(uid).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> callback(result.data)
                else -> {

                }
            }
        }
    }

    override fun getUserInRoomStatus(uid: Long, callback: (Map<Long, Long>?) -> Unit) {
        rankListViewModel.getUserInRoomStatus(uid).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> callback(result.data)
                else -> {

                }
            }
        }
    }

    /**
     * parseIntent runs first so updateUIStyle below sees the type from the arguments. No data is
     * loaded here, because needReload is false.
     */
    override fun initViews() {
        parseIntent()
        listAdapter.register(
            RankListItemData::class.java, RankItemViewBinder(requireActivity())
                .setCallback(this)
        )
        listAdapter.register(RankListErrorEmptyData::class.java, RankListEmptyDelegate())
        binding.rankList.layoutManager = LinearLayoutManager(requireActivity())
        binding.rankList.adapter = listAdapter
        // Arabic selects range 1, any other language range 0.
        range = if (getLanguageManager().languageCode == CONSTANTS.arabic.language) {
            1
        } else {
            0
        }
        updateUIStyle(type, needReload = false)
        // Only pull-to-refresh is enabled; it reruns loadData with the current filters.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // Reassigning layoutParams after changing width and height makes the view request a new
        // layout at the 35dp size.
        var  avatarSize = QMUIDisplayHelper.dp2px(requireContext(), 35)
        binding.myRank.avatar.layoutParams.apply {
            width = avatarSize
            height = avatarSize
            binding.myRank.avatar.layoutParams = this
        }
        //点击跳转用户主页
        binding.topThree.avatar1.setOnClickListener {
            // Each avatar opens a profile only if rankList reaches its position, so a slot with no
            // entry does nothing.
            if(rankList.isEmpty()){
                return@setOnClickListener
            }
            Router.instance.buildRequest(requireActivity(), "/userProfile")
                .putExtra("extra_uid", rankList[0].uid)
                .start()
        }
        binding.topThree.avatar2.setOnClickListener {
            if(rankList.size <= 1){
                return@setOnClickListener
            }
            Router.instance.buildRequest(requireActivity(), "/userProfile")
                .putExtra("extra_uid", rankList[1].uid)
                .start()
        }
        binding.topThree.avatar3.setOnClickListener {
            if(rankList.size <= 2){
                return@setOnClickListener
            }
            Router.instance.buildRequest(requireActivity(), "/userProfile")
                .putExtra("extra_uid", rankList[2].uid)
                .start()
        }
    }

    /**
     * Sends the current field values; the result arrives through rankListLiveData in
     * observeViewModel rather than as a return value.
     */
    override fun loadData() {
        rankListViewModel.getRankList(
            range,
            type,
            time,
            selectedTimestamp,
            selectedBoardDate,
            emptyType
        )
    }

    override fun needShowDiamond(): Boolean {
        // Stays false until the first result arrives.
        return rankListsResult?.isDiamondType ?: false
    }

    override fun observeViewModel() {
        // Every new result redraws the screen and scrolls back to the top 200 ms later, once the
        // adapter has had time to apply the new list.
        rankListViewModel.rankListLiveData.observe(viewLifecycleOwner) {
            resultGetRankList(it)
            binding.rankList.postDelayed(
               scrollTopRunnable,
                200
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(object :LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner){
                // Drops any pending scroll so the runnable cannot touch the binding after the view
                // is destroyed.
                binding.rankList.removeCallbacks(scrollTopRunnable)
            }
        })
    }

    /**
     * Values are kept even before the view exists, so the next loadData uses them.
     */
    fun reloadDataByChangeTime(selectedTimestamp: Long, yymmddStr: String) {
        this.selectedTimestamp = selectedTimestamp
        selectedBoardDate = yymmddStr
        if (!isViewCreated()) {
            return
        }
        loadData()
    }

    fun updateListEmptyTips(type: RankListErrorEmptyType) {
        this.emptyType = type
    }

    /**
     * JvmOverloads gives Java callers a one-argument form that reloads. type is stored before the
     * view check, so header images follow it once the view exists.
     */
    @JvmOverloads
    fun updateUIStyle(type: Int, needReload: Boolean = true) {
        this.type = type
        if (!isViewCreated()) {
            return
        }
        binding.topThree.topBg.setImageResource(getTopImgResId())
        binding.topThree.avatar1.setDefaultImageResId(getAvatarDefResId())
        binding.topThree.avatar2.setDefaultImageResId(getAvatarDefResId())
        binding.topThree.avatar3.setDefaultImageResId(getAvatarDefResId())
        // In range 1 the first slot's score gets a coin icon at its end side until updateTopItem
        // sets its icons from the next result.
        if (range == 1) {
            val rankIcon = ContextCompat.getDrawable(requireContext(), R.drawable.rank_coin_ic)
            binding.topThree.value1.setCompoundDrawablesRelative(null, null, rankIcon, null)
        }
        if (needReload) {
            loadData()
        }
    }

    /**
     * Range 0 selects the global avatar backgrounds, any other value the ksa ones; a reload always
     * follows once the view exists, which redraws flags, live marks and icons for the new range.
     */
    fun updateUIStyleByArea(range: Int) {
        this.range = range
        if (!isViewCreated()) {
            return
        }
        if (range == 0) {
            binding.topThree.avatarBg1.setImageResource(R.drawable.rank_global_avatar_1_bg)
            binding.topThree.avatarBg2.setImageResource(R.drawable.rank_global_avatar_2_bg)
            binding.topThree.avatarBg3.setImageResource(R.drawable.rank_global_avatar_3_bg)
        } else {
            binding.topThree.avatarBg1.setImageResource(R.drawable.rank_ksa_avatar_1_bg)
            binding.topThree.avatarBg2.setImageResource(R.drawable.rank_ksa_avatar_2_bg)
            binding.topThree.avatarBg3.setImageResource(R.drawable.rank_ksa_avatar_3_bg)
        }
        loadData()
    }

    /**
     * Skips the scroll if the fragment is no longer active when the delayed post runs.
     */
    private val scrollTopRunnable = Runnable {
        if (!isFragmentActive(this)) return@Runnable
        binding.rankList.scrollToPosition(0)
    }
}
