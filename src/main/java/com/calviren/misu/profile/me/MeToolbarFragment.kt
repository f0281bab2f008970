/*
 * Shows the profile toolbar as a five-column grid of ToolBarData entries. loadData first shows a
 * default list, then observes the view model's remote tool config. A non-empty remote list
 * replaces the grid and shows or hides the invitation and host manage dots. updateHeaderInfo
 * builds a local list from the user's roles, but only while no remote list is held. userInfo and
 * showHostManager are kept so that tryAddHostManager and tryRemoveHostManager can rebuild that
 * local list later.
 */
package com.calviren.misu.profile.me

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.UserInfo
import app.profile.binding.ToolBarRecyclerBinding
import com.calviren.misu.profile.dot.hostManageDot
import com.calviren.misu.profile.dot.invitationDot
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import profile.toolbar.ToolBarAdapter
import profile.toolbar.ToolBarData
import app.profile.viewmodel2.ProfileViewModelFactory
import app.dot.NormalDot

class MeToolbarFragment : BaseFragment(R.layout.profile_layout_tool_bar) {

    private val binding by viewBinding(ToolBarRecyclerBinding::bind)

    private val listAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    private val profileViewModel by activityViewModels<ProfileViewModel> {
        ProfileViewModelFactory()
    }

    /**
     * Holds the last non-empty remote list. While it has items, every call to updateHeaderInfo
     * shows it instead of building a list from user info.
     */
    private val remoteConfig = arrayListOf<ToolBarData>()

    /**
     * Holds the user info from the last updateHeaderInfo call, so the host manage toggles can
     * rebuild the list without new data.
     */
    private var userInfo: UserInfo? = null
    /**
     * Stays true once a club president is seen. tryRemoveHostManager clears it, but the next
     * rebuild for a president sets it again.
     */
    private var showHostManager = false

    /**
     * Returns the fixed base entries in display order. With isGemWhite, the greedy animal entry is
     * put first, giving eight entries instead of seven.
     */
    private fun getDefaultItems(): List<ToolBarData> {
        return arrayListOf<ToolBarData>().apply {
            if(ConfigManager.getInstance().isGemWhite){
                add(
                    ToolBarData(
                        ResourceUtils.getString(com.calviren.misu.R.string.common_greedy_animal),
                        com.calviren.misu.R.drawable.me_greedy_animal,
                        ToolBarType.GREEDY_ANIMAL.index
                    )
                )
            }
            add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_wallet),
                    R.drawable.profile_icon_ic_wallet,
                    ToolBarType.WALLET.index
                )
            )
            add(
                ToolBarData(
                    ResourceUtils.getString(com.calviren.misu.R.string.profile_nobel),
                    R.drawable.profile_icon_ic_nobel,
                    ToolBarType.NOBEL.index
                )
            )
            add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_store),
                    R.drawable.profile_icon_ic_store,
                    ToolBarType.STORE.index
                )
            )
            add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_item_bag),
                    R.drawable.profile_icon_ic_package,
                    ToolBarType.BAG.index
                )
            )
            add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_level),
                    R.drawable.profile_icon_ic_level,
                    ToolBarType.LEVEL.index
                )
            )
            add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_vip),
                    R.drawable.profile_icon_ic_vip,
                    ToolBarType.SVIP.index
                )
            )
            add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_badge),
                    R.drawable.profile_icon_ic_badge,
                    ToolBarType.BADGE.index
                )
            )
        }
    }

    private fun updateRemoteConfig(list: List<ToolBarData>){
        // Clearing first means an empty remote list drops any earlier override. It then returns
        // before the adapter or the dots are touched, so the grid keeps whatever it last showed.
        remoteConfig.clear()
        if (list.isEmpty()){
            return
        }
        remoteConfig.addAll(list)
        // The adapter gets a copy of this list, so later clear calls leave the shown data alone.
        listAdapter.items = remoteConfig.toList()

        // Scans the remote items for the two entry types that carry dots. Each dot is shown only
        // when its entry is in the remote list and hidden otherwise.
        var existInvitation = false
        var existHostManage = false
        remoteConfig.forEach { item ->
            if(item.type == ToolBarType.INVITATION.index){
                existInvitation = true
            }else if(item.type == ToolBarType.HOST_MANAGE.index){
                existHostManage = true
            }
        }
        listAdapter.notifyDataSetChanged()

        // 邀请按钮
        if(existInvitation){
            invitationDot.show(NormalDot(true))
        }else{
            invitationDot.hide()
        }

        // 主播管理
        if (existHostManage){
            hostManageDot.show(NormalDot(true))
        }else{
            hostManageDot.hide()
        }
    }

    fun hasRemoteConfig(): Boolean{
        return !remoteConfig.isEmpty()
    }

    override fun initViews() {
        super.initViews()
        // The binder is registered before the adapter is attached, and before loadData sets any
        // items.
        listAdapter.register(ToolBarData::class.java, ToolBarAdapter(requireContext(), this))
        val layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recyclerView.run {
            this.layoutManager = layoutManager
            adapter = listAdapter
        }
        // Keeps up to 15 spare views for view type 0, the type of ToolBarData, which is the only
        // registered class.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 15)
    }

    override fun loadData() {
        super.loadData()
        // The defaults show at once; the remote config replaces them when it arrives with items.
        listAdapter.items = getDefaultItems()
        listAdapter.notifyDataSetChanged()
        updateRemoteFunc()
    }

    fun tryAddHostManager(){
        showHostManager = true
        // With no stored user info, only the flag changes, and the next updateHeaderInfo call
        // applies it.
        userInfo?.let {
            updateHeaderInfo(it)
        }
    }

    fun tryRemoveHostManager(){
        showHostManager = false
        userInfo?.let {
            updateHeaderInfo(it)
        }
    }

    fun updateHeaderInfo(userInfo: UserInfo) {
        this.userInfo = userInfo

        val items = arrayListOf<ToolBarData>()
        // The remote list takes priority: the user info is stored above, but no local list is
        // built.
        if(remoteConfig.isNotEmpty()){
            listAdapter.items = remoteConfig.toList()
            listAdapter.notifyDataSetChanged()
            return
        }
        // 普通的
        items.addAll(getDefaultItems())
        // 是否是会长
        if (showHostManager || userInfo.isClubPresident) {
            // Makes president status sticky. For example, when isClubPresident is true, calling
            // tryRemoveHostManager sets the flag to false, and this line sets it back to true.
            showHostManager = true
            items.add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_host_manage_without_newline),
                    R.drawable.profile_icon_ic_host_manage,
                    ToolBarType.HOST_MANAGE.index
                )
            )
        }
        // The performance entry is added only for a positive club id; 0 or less adds nothing.
        if (userInfo.clubId > 0) {
            items.add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_performance_without_newline),
                    R.drawable.profile_icon_ic_performance,
                    ToolBarType.PERFORMANCE.index
                )
            )
        }
        if (userInfo.isCoinSeller) {
            items.add(
                ToolBarData(
                    ResourceUtils.getString(R.string.profile_coins_seller),
                    R.drawable.profile_icon_ic_coins_seller,
                    ToolBarType.COINS_SELLER.index
                )
            )
        }
        if(ConfigManager.getInstance().isGemWhite){
            items.add(
                ToolBarData(
                    ResourceUtils.getString(com.calviren.misu.R.string.common_gems_seller),
                    com.calviren.misu.R.drawable.gems_seller_icon,
                    ToolBarType.GEMS_SELLER.index
                )
            )
        }
        // Entries come in this order: defaults, host manage, performance, coin seller, gems
        // seller. For example, a president with clubId 7 who is a coin seller, with isGemWhite
        // off, gets 7 + 3 = 10 entries.
        listAdapter.items = items
        listAdapter.notifyDataSetChanged()
    }

    fun updateRemoteFunc(){
        // The observer is bound to this fragment's lifecycle, and each emitted list goes through
        // updateRemoteConfig.
        profileViewModel.getMeToolConfig().observe(this){
            updateRemoteConfig(it)
        }
    }
}
