/*
 * Binds one ranked entry into a row showing its position, its score with a diamond or coin icon,
 * its name, avatar, country flag and a live mark. The host supplies a RankItemCallback through
 * setCallback, and the row asks it which extras to show and how to fetch user info and in-room
 * status. If no callback is set, the coin icon is used, the flag is shown and no live mark or
 * fetch happens. Async results are matched against the holder's current item, because holders are
 * reused while the user scrolls. A room id found by the status lookup changes where an avatar tap
 * leads.
 */
package com.calviren.misu.rank.ranklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewBinder
import app.ui.adapter.BindingViewHolder
import app.locale.LocaleManager.LocaleConstants as LanguageConstants
import com.calviren.frame.locale.language.getLanguageManager
import app.route.Router
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.rank.R
import app.rank.data.RankListItemData
import app.rank.binding.RankItemBinding
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom

class RankItemViewBinder(private val activity: FragmentActivity) : ItemViewBinder<RankListItemData, RankItemViewBinder.ViewHolder>() {

    interface RankItemCallback {
        fun needShowDiamond(): Boolean
        fun getRankItemUserInfo(uid: Long, resultSingle: (UserInfo) -> Unit)
        fun canShowCountryFlag(): Boolean
        fun canShowLiveMark(): Boolean
        fun getUserInRoomStatus(uid: Long, resultSingle: (Map<Long, Long>?) -> Unit)
    }

    /**
     * Shared by every holder this binder creates, so replacing it affects rows bound afterwards.
     */
    private var callback: RankItemCallback? = null

    /**
     * Returns the binder itself so the call can be chained after construction.
     */
    fun setCallback(callback: RankItemCallback?) = apply {
        this.callback = callback
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = RankItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RankListItemData) {
        holder.bindItem(item)
    }

    inner class ViewHolder(binding: RankItemBinding) :
        BindingViewHolder<RankItemBinding>(binding) {
        /**
         * Set on each bind and read by async callbacks and the click handler to see which entry
         * the reused holder shows now.
         */
        private var item: RankListItemData? = null

        init {
            binding.avatar.setOnClickListener {
                onItemClick(it)
            }
        }

        /**
         * A known room id takes precedence, so a tap opens that room instead of the user's
         * profile.
         */
        private fun onItemClick(view: View) {
            val extraId = item?.extraId
            if (extraId != null) {
                Router.instance.buildRequest(activity, "/room")
                    .withObject("extra_enter_room_info", EnterRoomInfo(extraId, JoinRoomFrom.RANK_LIST.from))
                    .navigate()
                return
            }
            // With no bound item the tap does nothing.
            val uid = item?.uid ?: return
            Router.instance.buildRequest(activity, "/userProfile")
                .withLong("extra_uid", uid)
                .navigate()
        }

        /**
         * A null value leaves the name and avatar showing whatever was bound before.
         */
        private fun bindUserInfo(userInfo: UserInfo?) {
            userInfo?.let {
                binding.nickname.text = it.name
                binding.avatar.setImageUrl(it.url)
            }
        }

        fun bindItem(item: RankListItemData) {
            this.item = item
            binding.rank.text = item.rankPosition.toString()
            // Null-safe comparison: a missing callback counts as no diamond.
            val needShowDiamond = callback?.needShowDiamond() == true
            // Icon on the right side for the right-to-left language
            if(getLanguageManager().currentLanguage() == LanguageConstants.rtlLanguage()){
                binding.value.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0
                    , if (needShowDiamond) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic, 0
                )
            }else {
                binding.value.setCompoundDrawablesWithIntrinsicBounds(
                    if (needShowDiamond) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic, 0, 0,
                    0
                )
            }
            // The score is shown as its plain toString form, with no grouping or abbreviation.
            binding.value.text = item.rankScore.toString()

            // Cached info is used directly. Otherwise it is fetched once and written back to the
            // item, so later binds of the same item skip the fetch.
            item.userInfo?.let {
                bindUserInfo(it)
            } ?: run {
                callback?.getRankItemUserInfo(item.uid) {
                    // The uid check drops a result that arrives after the holder has been rebound
                    // to another entry.
                    this.item?.let { item ->
                        if (it.uid == item.uid) {
                            item.userInfo = it
                            bindUserInfo(it)
                        }
                    }
                }
            }
            // Only an explicit false hides the flag. A null callback gives null, which is not
            // false, so the flag stays visible.
            if (callback?.canShowCountryFlag() == false) {
                binding.nationalFlag.visibility = View.GONE
            } else {
                binding.nationalFlag.visibility = View.VISIBLE
                binding.nationalFlag.setImageUrl(item.countryFlag)
            }

            // Both values are reset on every bind, so a reused holder never shows another entry's
            // live mark or routes to its room.
            binding.liveMark.visibility = View.GONE
            item.extraId = null
            if (callback?.canShowLiveMark() == true) {
                // The returned map is keyed by uid. A null map, or no entry for the current item's
                // uid, leaves the mark hidden.
                callback?.getUserInRoomStatus(item.uid) {
                    this.item?.let { item ->
                        it?.get(item.uid)?.let { extraId ->
                            binding.liveMark.visibility = View.VISIBLE
                            // Stored so onItemClick routes to this room; each bind clears it
                            // before the lookup.
                            item.extraId = extraId
                        }
                    }
                }
            }
        }
    }
}
