/*
 * Binds one suggested-user card with avatar, name, gender icon, reason and a follow control, and
 * each tap reports a stat event before acting. Tapping the card opens the profile, tapping the
 * online status enters the user's room, and tapping follow asks the host fragment's follow view
 * model and observes the result. A successful follow sets isFollowed on the item so a later rebind
 * keeps the followed state. isBig picks a full-screen or a fixed 140dp width.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.follow.FollowModule
import app.level.view.SvipViewHelper
import app.room.binding.SuggestListItemBinding
import app.room.stat.PartySuggestFindmeClickEvent
import app.room.stat.PartySuggestFollowClickEvent
import app.room.stat.PartySuggestProfileClickEvent
import app.result.Result2
import app.route.buildRequest as router
import app.ui.adapter.BindingViewHolder
import app.ui.toast.showToastRes
import app.ui.view.bg_round
import app.ui.view.getActivity as findActivity
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.statistics.CommonEventValue.Action
import com.calviren.misu.R
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import app.util.DisplayUtils as ScreenUtils

class RoomListSuggestDelegate(private val fragment: Fragment) :
    ItemViewBinder<RoomListSuggestItemData, BindingViewHolder<SuggestListItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SuggestListItemBinding> {

        return BindingViewHolder(SuggestListItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<SuggestListItemBinding>,
        item: RoomListSuggestItemData
    ) {
        holder.binding.let {
            // All content and listeners here need userInfo; when it is null only the background
            // and width below are applied.
            item.userInfo?.also { userInfo ->
                it.root.setOnClickListener { view ->
                    val activity = view.findActivity() ?: return@setOnClickListener
                    PartySuggestProfileClickEvent(Action.CLICK).report()
                    activity.router("/userProfile")
                        .putLong("extra_uid", userInfo.uid)
                        .open()
                }
                it.onlineAvatar.setImageUrl(userInfo.url)
                // The status decides the avatar's online display; the lambda opens the room by the
                // item's roomId and tags the suggest list as the join source.
                it.onlineAvatar.setOnlineStatus(item.status) { view ->
                    val activity = view.findActivity() ?: return@setOnlineStatus
                    PartySuggestFindmeClickEvent(Action.CLICK).report()
                    activity.router("/room")
                        .putParcelable(
                            "extra_enter_room_info",
                            EnterRoomInfo(item.roomId, JoinRoomFrom.SUGGEST_LIST.from)
                        )
                        .open()
                }
                it.name.text = userInfo.name
                SvipViewHelper.applyNameGradient(
                    userInfo.svipLevel,
                    userInfo.vipLevel,
                    it.name
                )
                // Any gender value other than the male code, unknown ones included, falls back to
                // the female icon.
                it.genderIcon.setImageResource(
                    when (userInfo.gender) {
                        Gender.MALE.gender -> R.drawable.ic_gender_male
                        Gender.FEMALE.gender -> R.drawable.ic_gender_female
                        else -> R.drawable.ic_gender_female
                    }
                )
                it.suggestReason.text = item.suggestReason
                // Both branches set both views, since holders are reused and must not carry over
                // the previous card's state.
                if (item.isFollowed) {
                    it.followed.visibility = View.VISIBLE
                    it.follow.visibility = View.GONE
                } else {
                    it.followed.visibility = View.GONE
                    it.follow.visibility = View.VISIBLE
                    it.follow.setOnClickListener { _ ->
                        PartySuggestFollowClickEvent(Action.CLICK).report()
                        // If the view model lookup or followUser gives null, nothing happens and
                        // no toast appears; the observer is bound to the fragment's view lifecycle
                        // so it stops when that view is destroyed.
                        FollowModule.getFollowViewModel(fragment)
                            ?.followUser(
                                userInfo.uid,
                                FollowOpFrom.SUGGEST_LIST,
                                FromScene.RECOMMEND_FOLLOW
                            )?.observe(fragment.viewLifecycleOwner) { result ->
                                when (result) {
                                    is Result2.Success<*> -> {
                                        // The views are switched directly because nothing here
                                        // asks the adapter to rebind; the item flag keeps the
                                        // state for later binds.
                                        item.isFollowed = true
                                        it.follow.visibility = View.GONE
                                        it.followed.visibility = View.VISIBLE
                                    }
                                    is Result2.Failure -> {
                                        showToastRes(R.string.common_failed)
                                    }
                                }
                            }

                    }

                }
            }

            // Both sizes share the 5dp rounded background and differ only in width; the cast
            // requires the item to be laid out by a RecyclerView.
            if (item.isBig) {
                it.root.bg_round(DisplayUtils.dp2px(5f))
                it.root.layoutParams = (it.root.layoutParams as RecyclerView.LayoutParams).apply {
                    width = ScreenUtils.getScreenWidth()
                }
            } else {
                it.root.bg_round(DisplayUtils.dp2px(5f))
                it.root.layoutParams = (it.root.layoutParams as RecyclerView.LayoutParams).apply {
                    width = DisplayUtils.dp2px(140f)
                }
            }
        }
    }
}
