/*
 * Renders toolbar entries in a multitype list and routes taps to the matching screen.
 * onBindViewHolder fills the icon and label, wires the tap to onItemClick and, for invitation,
 * host-manage and greedy-animal entries, ties the red dot to its dot source for the owner's
 * lifecycle. onItemClick first follows a non-empty action URL, clearing invitation or host-manage
 * dot state on the way. Otherwise it picks a fixed destination by type, reporting click statistics
 * for some types.
 */
package profile.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.navigation.Router as ActionDispatcher
import app.route.Router
import app.profile.binding.ProfileToolBarItemBinding
import app.ui.adapter.BindingViewHolder
import app.url.UrlConstants
import app.level.stat.NobleShowStatEvent
import app.resource.ResourceUtils
import app.web.bridge.nav.PayNavigation
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.App
import com.calviren.misu.profile.R
import com.calviren.misu.profile.dot.greedyAnimalDot
import com.calviren.misu.profile.dot.hostManageDot
import com.calviren.misu.profile.dot.invitationDot
import com.calviren.misu.profile.me.InvitationPrefs
import com.calviren.misu.profile.me.ToolBarType
import com.calviren.misu.profile.stat.MeTabStatEvent
import com.drakeet.multitype.ItemViewBinder
import profile.module.ProfileModule

/**
 * context launches every navigation, and owner scopes the red-dot observations made while binding.
 */
class ToolBarAdapter(
    @JvmField
    val context: Context, @JvmField val owner: LifecycleOwner
) : ItemViewBinder<ToolBarData, BindingViewHolder<ProfileToolBarItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileToolBarItemBinding> {
        // Passing false for attachToParent leaves adding the row to RecyclerView.
        return BindingViewHolder(ProfileToolBarItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileToolBarItemBinding>, item: ToolBarData) {
        // A non-empty remote icon URL takes precedence; otherwise the bundled iconRes is shown,
        // which is 0 when the entry never set it.
        if (item.icon.isNullOrEmpty()) {
            holder.binding.icon.setActualImageResource(item.iconRes)
        } else {
            holder.binding.icon.setImageUrl(item.icon)
        }
        holder.binding.nameTv.text = item.name
        // The listener captures the item bound now, so a recycled holder dispatches its current
        // entry, not an earlier one.
        holder.binding.root.setOnClickListener { onItemClick(item) }

        val type = item.type
        // Holders are recycled, so the else branch must unobserve and hide the dot; without it a
        // row reused for a plain entry would keep the previous entry's dot.
        when {
            type == ToolBarType.INVITATION.index -> {
                holder.binding.dotView.visibility = View.VISIBLE
                holder.binding.dotView.observe2(owner, invitationDot)
            }
            type == ToolBarType.HOST_MANAGE.index -> {
                holder.binding.dotView.visibility = View.VISIBLE
                holder.binding.dotView.observe2(owner, hostManageDot)
            }
            type == ToolBarType.GREEDY_ANIMAL.index -> {
                holder.binding.dotView.visibility = View.VISIBLE
                holder.binding.dotView.observe2(owner, greedyAnimalDot)
            }
            else -> {
                holder.binding.dotView.unobserve()
                holder.binding.dotView.visibility = View.GONE
            }
        }
    }

    /**
     * Example: an INVITATION entry with an action resets the invitation state and then opens that
     * action; the same entry with an empty action opens invitationUrl full-screen and resets the
     * state afterwards.
     */
    fun onItemClick(item: ToolBarData) {
        // 配置了 action 的条目直接按 action 跳转
        if (!item.action.isNullOrEmpty()) {
            // Only invitation and host-manage entries clear dot state on this path; every other
            // type just follows the action.
            when (item.type) {
                ToolBarType.INVITATION.index -> InvitationPrefs.resetInvitationState()
                // Records server time in seconds, the same value the HOST_MANAGE branch below
                // writes, so both routes update hostManageTime alike.
                ToolBarType.HOST_MANAGE.index -> InvitationPrefs.hostManageTime = App.instance.getServerTimeSeconds()
            }
            ActionDispatcher.openUrl(context, item.action)
            // Returning here keeps the type-based routing below from also firing for the same tap.
            return
        }
        val type = item.type
        // A type not matched by any branch does nothing on tap when no action is set.
        when {
            type == ToolBarType.GEMS_SELLER.index ->
                PayNavigation.openPay(context, UrlConstants.sellerGemUrl)
            type == ToolBarType.GREEDY_ANIMAL.index ->
                Router.getInstance().buildRequest(context, "/web/full_screen")
                    .putString("extra_url", UrlConstants.greedyAnimalUrl)
                    .navigate()
            type == ToolBarType.WALLET.index -> {
                // The statistic is reported before navigating here, whereas the NOBEL branch
                // reports its SHOW event after opening the pay page.
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btnStat.set(MeTabStatEvent.Btn.RECHARGE_AND_INCOME) }
                    .report()
                PayNavigation.openPay(
                    context,
                    UrlConstants.storeUrl,
                    CommonEventValue.FROM.ME_ENTRANCE.value
                )
            }
            type == ToolBarType.NOBEL.index -> {
                PayNavigation.openPay(context, UrlConstants.vipUrl)
                NobleShowStatEvent(CommonEventValue.Action.SHOW)
                    .apply { from.set(CommonEventValue.FROM.ME_ENTRANCE) }
                    .report()
            }
            type == ToolBarType.STORE.index ->
                Router.getInstance().buildRequest(context, "/store")
                    .putInt("extra_index", 0)
                    .navigate()
            type == ToolBarType.BAG.index ->
                Router.getInstance().buildRequest(context, "/bag").navigate()
            type == ToolBarType.LEVEL.index -> {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btnStat.set(MeTabStatEvent.Btn.LEVEL) }
                    .report()
                // The level screen receives ProfileModule's current user as a Parcelable extra.
                Router.getInstance().buildRequest(context, "/levelDetail")
                    .putParcelable("user_info", ProfileModule.getCurrentUser())
                    .navigate()
            }
            type == ToolBarType.INVITATION.index -> {
                Router.getInstance().buildRequest(context, "/web/full_screen")
                    .putString("extra_url", UrlConstants.invitationUrl)
                    .navigate()
                // The reset follows the navigation request here, while the action path above
                // resets before opening.
                InvitationPrefs.resetInvitationState()
            }
            type == ToolBarType.SVIP.index -> {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btnStat.set(MeTabStatEvent.Btn.VIP) }
                    .report()
                Router.getInstance().buildRequest(context, "/web/pay")
                    .putString("web_title", ResourceUtils.getString(R.string.profile_vip_title))
                    .putString("extra_url", UrlConstants.newVipUrl)
                    .navigate()
            }
            type == ToolBarType.COINS_SELLER.index -> {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btnStat.set(MeTabStatEvent.Btn.COINS_SELLER) }
                    .report()
                PayNavigation.openPay(context, UrlConstants.sellerUrl)
            }
            type == ToolBarType.HOST_MANAGE.index -> {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btnStat.set(MeTabStatEvent.Btn.HOST_MANAGE) }
                    .report()
                // The visit time is written before navigation, matching the order on the action
                // path.
                InvitationPrefs.hostManageTime = App.instance.getServerTimeSeconds()
                Router.getInstance().buildRequest(context, "/web/full_screen")
                    .putString("web_title", ResourceUtils.getString(R.string.profile_host_manage_without_newline))
                    .putString("extra_url", UrlConstants.hostManageUrl)
                    .navigate()
            }
            type == ToolBarType.PERFORMANCE.index -> {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btnStat.set(MeTabStatEvent.Btn.PERFORMANCE) }
                    .report()
                Router.getInstance().buildRequest(context, "/web/full_screen")
                    .putString("web_title", ResourceUtils.getString(R.string.profile_performance_without_newline))
                    .putString("extra_url", UrlConstants.hostPerformanceUrl)
                    .navigate()
            }
            type == ToolBarType.BADGE.index -> {
                // The badge screen gets both ProfileModule's cached uid and its current user.
                Router.getInstance().buildRequest(context, "/badge")
                    .putLong("extra_uid", ProfileModule.getCachedUid())
                    .putParcelable("user_info", ProfileModule.getCurrentUser())
                    .navigate()
            }
        }
    }
}
