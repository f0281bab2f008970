/*
 * Binds the profile header row of a multitype list: user details, room status, badge medals, lover
 * panel, counters and avatar frames, and wires each tap to a route. A full bind runs bindUserInfo
 * and every update method. A Bundle payload reruns only the update methods, so user details change
 * only on full binds. Three delegate fields are shared by all holders it binds: statusBarPadded
 * makes the status bar offset a one-time step, while frameTime and wearTime skip reloading the
 * avatar frame and medals when their timestamps repeat. SVGA views start animating on attach and
 * stop on detach.
 */
package profile.me.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.effect.svga.parser
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.AppUtil
import com.calviren.misu.follow.dot.fansDot
import com.calviren.misu.profile.R
import com.calviren.misu.R as DesignResR
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.LoverData
import com.calviren.misu.profile.data.LoverUserInfo
import com.calviren.misu.profile.stat.MeTabStatEvent
import com.calviren.misu.profile.stat.ProfileStatEvent
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import app.resource.ResourceUtils
import app.ui.view.ViewUtils
import app.ui.toast.showToastResWithDuration
import com.drakeet.multitype.ItemViewBinder
import com.opensource.svgaplayer.SVGADrawable
import app.ui.adapter.BindingViewHolder
import app.util.ActivityStates
import app.util.DisplayUtils
import app.util.FormatUtils
import app.util.UiHelper
import app.route.Router
import app.level.view.SvipViewHelper
import profile.module.ProfileModule
import app.profile.binding.UserDetailBaseInfoBinding
import app.profile.diff.UserBaseData
import java.net.URL

/**
 * userId is the profile owner. It is used to pick the lover partner, to gate the fans dot and as
 * the uid in the owner's routes. Avatar frames are not loaded in this class: avatarFrameCallback
 * receives a uid and the target view and does the loading.
 */
class ProfileHeaderDelegate(private val context: Context, val userId: Long, private val fragment:Fragment, val  avatarFrameCallback: AvatarFrameListener) : ItemViewBinder<UserBaseData, BindingViewHolder<UserDetailBaseInfoBinding>>() {
    /**
     * Set after the first full bind, so the status bar height is added to the heights and top
     * padding only once per delegate instead of growing on every rebind.
     */
    private var statusBarPadded = false
    /**
     * Last avatar frame timestamp handled. It starts at 0, so an item whose time is 0 never
     * triggers a frame load.
     */
    private var frameTime = 0L
    /**
     * Last badge update time handled by updateMedals. It also starts at 0, so a time of 0 is
     * skipped the same way.
     */
    private var wearTime = 0L

    override fun onBindViewHolder(holder: BindingViewHolder<UserDetailBaseInfoBinding>, item: UserBaseData) {
        //防止附带动画ViewRecycled
        holder.binding.avatarFrame.setClearsAfterDetached(false)
        holder.binding.loveAvatarFrame.setClearsAfterDetached(false)
        holder.binding.ivItemMedalOne.setClearsAfterDetached(false)
        holder.binding.ivItemMedalTwo.setClearsAfterDetached(false)
        holder.binding.ivItemMedalThree.setClearsAfterDetached(false)
        holder.binding.ivItemMedalFour.setClearsAfterDetached(false)
        holder.binding.ivItemMedalFive.setClearsAfterDetached(false)

        if (!statusBarPadded) {
            // requireActivity throws if the fragment is not attached, so the first full bind has
            // to happen while it is.
            val activity = fragment.requireActivity()
            val statusBarHeight = DisplayUtils.getStatusBarHeight(activity)
            // 背景高度增加
            holder.binding.headerBg.minimumHeight = holder.binding.headerBg.minimumHeight + statusBarHeight
            holder.binding.headerMask.minimumHeight = holder.binding.headerMask.minimumHeight + statusBarHeight
            // 非背景内容，整体下移
            holder.binding.baseCl.setPadding(
                holder.binding.baseCl.paddingLeft,
                holder.binding.baseCl.paddingTop + statusBarHeight,
                holder.binding.baseCl.paddingRight,
                holder.binding.baseCl.paddingBottom
            )
            statusBarPadded = true
        }

        // User details are bound only here; the payload branch below never calls bindUserInfo.
        bindUserInfo(holder, item)

        updateInRoom(holder, item.inRoomId)
        // Medals and the avatar frame return early when their timestamps equal the last ones seen,
        // so a full bind with unchanged times does not reload them.
        updateMedals(holder, item.wearBadges, item.updateWearTime)
        updateLover(holder, item.lover)
        updateFollowing(holder, item.followingNum)
        updateFollowers(holder, item.followers)
        updateGiftReceived(holder, item.giftReceivedNum)
        updateGiftContributed(holder, item.giftContributedNum)
        updateAvatarFrame(holder, item.time)

        //点击事件
        holder.binding.fansClickArea.setOnClickListener {
            onFanClick(it)
        }
        holder.binding.followClickArea.setOnClickListener {
            onFollowClick(it)
        }
        holder.binding.receivedClickArea.setOnClickListener {
            onGiftReceivedClick(it)
        }
        holder.binding.contributedClickArea.setOnClickListener {
            onGiftContributedClick(it)
        }
        // The badge and ID listeners capture this item, so they reflect the data of the latest
        // full bind; payload binds do not replace them.
        holder.binding.medalListView.setOnClickListener {
            onBadgeClick(item, it)
        }
        holder.binding.tvId.setOnClickListener {
            onCopyIdClick(item, it)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<UserDetailBaseInfoBinding>,
        item: UserBaseData,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, item, payloads)
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // only if it is a Bundle.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            val diff = payloads[0]
            if (diff is Bundle) {
                // Bundle getters return 0 or null for absent keys. A missing key therefore hides
                // the room area or lover panel, shows 0 for a counter, or, for time and
                // updateWearTime, compares 0 with the stored timestamp.
                updateInRoom(holder, diff.getLong("inRoomId"))
                updateLover(holder, diff.getParcelable("lover"))
                updateFollowing(holder, diff.getInt("followingNum"))
                updateFollowers(holder, diff.getInt("followers"))
                updateGiftReceived(holder, diff.getInt("giftReceivedNum"))
                updateGiftContributed(holder, diff.getInt("giftContributedNum"))
                updateAvatarFrame(holder, diff.getLong("time"))
                updateMedals(holder, diff.getStringArrayList("wearBadges"), diff.getLong("updateWearTime"))
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<UserDetailBaseInfoBinding> =
        BindingViewHolder(UserDetailBaseInfoBinding.inflate(inflater, parent, false))

    /**
     * Pairs with onViewDetachedFromWindow: the avatar frame, the lover frame and the five medal
     * views are started here and stopped there.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<UserDetailBaseInfoBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.binding.avatarFrame.startAnimation()
        holder.binding.loveAvatarFrame.startAnimation()
        holder.binding.ivItemMedalOne.startAnimation()
        holder.binding.ivItemMedalTwo.startAnimation()
        holder.binding.ivItemMedalThree.startAnimation()
        holder.binding.ivItemMedalFour.startAnimation()
        holder.binding.ivItemMedalFive.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<UserDetailBaseInfoBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.avatarFrame.stopAnimation()
        holder.binding.loveAvatarFrame.stopAnimation()
        holder.binding.ivItemMedalOne.stopAnimation()
        holder.binding.ivItemMedalTwo.stopAnimation()
        holder.binding.ivItemMedalThree.stopAnimation()
        holder.binding.ivItemMedalFour.stopAnimation()
        holder.binding.ivItemMedalFive.stopAnimation()

    }

    //头像框
    private fun updateAvatarFrame(holder: BindingViewHolder<UserDetailBaseInfoBinding>, time: Long) {
        // Example: with frameTime 0, a time of 5 loads the frame and stores 5; a later bind with 5
        // returns here without calling the callback.
        if (time == frameTime) {
            return
        }
        frameTime = time
        // Loading is delegated with the owner's uid; how the frame is fetched is up to
        // avatarFrameCallback.
        avatarFrameCallback.onLoadAvatarFrame(userId, holder.binding.avatarFrame)
    }

    //勋章
    private fun updateMedals(holder: BindingViewHolder<UserDetailBaseInfoBinding>, wearBadges: List<String>?, updateTime: Long) {
        if (updateTime == wearTime) {
            return
        }
        // Stored before the empty check, so an empty or null list with a new time also counts as
        // handled and hides the medal row.
        wearTime = updateTime
        if (wearBadges.isNullOrEmpty()) {
            ViewUtils.hide(holder.binding.medalListView)
        } else {
            val medalViewList: MutableList<SVGAImageView> = mutableListOf()
            medalViewList.add(holder.binding.ivItemMedalOne)
            medalViewList.add(holder.binding.ivItemMedalTwo)
            medalViewList.add(holder.binding.ivItemMedalThree)
            medalViewList.add(holder.binding.ivItemMedalFour)
            medalViewList.add(holder.binding.ivItemMedalFive)
            ViewUtils.show(holder.binding.medalListView)
            // There are five slots. For badges [a, b], the first two views load a and b, and the
            // other three get an empty URL and are hidden. Badges past the fifth are ignored.
            for (i in 0 until medalViewList.size) {
                loadMedal(if (i < wearBadges.size) wearBadges[i] else "", medalViewList[i])
            }
        }
    }

    //粉丝数
    private fun updateFollowers(holder: BindingViewHolder<UserDetailBaseInfoBinding>, followers: Int) {

        holder.binding.tvFansNum.text = FormatUtils.formatCountOneDecimal(followers.toLong())

        // The fans dot is observed only when this header shows the profile of
        // ProfileModule.cachedUid. This runs on every followers update, whether full or payload.
        if (userId == ProfileModule.cachedUid) {
            holder.binding.fansDotView.observe2(fragment, fansDot)
        }
    }

    //关注数
    private fun updateFollowing(holder: BindingViewHolder<UserDetailBaseInfoBinding>, followingNum: Int) {
        holder.binding.tvFollowingNum.text = FormatUtils.formatCountOneDecimal(followingNum.toLong())
    }

    //贡献值
    private fun updateGiftContributed(holder: BindingViewHolder<UserDetailBaseInfoBinding>, giftContributedNum: Int) {
        holder.binding.tvContributedNum.text = FormatUtils.formatCountOneDecimal(giftContributedNum.toLong())
    }

    //魅力值
    private fun updateGiftReceived(holder: BindingViewHolder<UserDetailBaseInfoBinding>, giftReceivedNum: Int) {
        holder.binding.tvReceivedNum.text = FormatUtils.formatCountOneDecimal(giftReceivedNum.toLong())
    }

    //正在直播
    private fun updateInRoom(holder: BindingViewHolder<UserDetailBaseInfoBinding>, inRoomId: Long?) {
        // Both null and 0 mean not in a room. The click listener is replaced on each update, so it
        // enters the latest room id.
        if (inRoomId != null && inRoomId != 0L) {
            ViewUtils.show(holder.binding.inRoomCl)
            holder.binding.roomLottie.playAnimation()
            holder.binding.inRoomCl.setOnClickListener {
                onEnterRoomClick(it, inRoomId)
            }
        } else {
            // The animation is stopped only while it is running, and then the room area is
            // hidden.
            if (holder.binding.roomLottie.isAnimating) {
                holder.binding.roomLottie.cancelAnimation()
            }
            ViewUtils.hide(holder.binding.inRoomCl)
        }
    }

    //情侣空间
    private fun updateLover(holder: BindingViewHolder<UserDetailBaseInfoBinding>, lover: LoverData?) {
        // With no lover data or an empty user list, the panel is hidden.
        if (lover == null || lover.userInfos.isEmpty()) {
            ViewUtils.hide(holder.binding.loverCl)
        } else {
            var loverUserInfo: LoverUserInfo? = null
            // Keeps the last entry whose uid differs from userId. For [owner, A] this is A; if
            // every entry is the owner, loverUserInfo stays null and the panel is hidden.
            for (userInfo in lover.userInfos) {
                if (userInfo.uid != userId) {
                    loverUserInfo = userInfo
                }
            }
            if (loverUserInfo == null) {
                ViewUtils.hide(holder.binding.loverCl)
            } else {
                ViewUtils.show(holder.binding.loverCl)
                holder.binding.loveAvatarIv.setImageURI(loverUserInfo.url)
                // lover.cpDay fills the profile_love_days string, and cpExp is shown as a plain
                // number.
                holder.binding.loveDateTv.text = ResourceUtils.getString(R.string.profile_love_days, lover.cpDay)
                holder.binding.loveExpTv.text = lover.cpExp.toString()
                // The lover's frame goes through the same callback with the lover's uid. Unlike
                // updateAvatarFrame it has no timestamp check, so each full or payload bind with a
                // lover requests it again.
                avatarFrameCallback.onLoadAvatarFrame(loverUserInfo.uid, holder.binding.loveAvatarFrame)
                holder.binding.loveAvatarIv.setOnClickListener {
                    // Opens the lover's profile, not the owner's.
                    context.let {
                        Router.build(it, "/userProfile")
                            .withLong("extra_uid", loverUserInfo.uid)
                            .navigate()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when userInfo is null, leaving whatever a previous bind showed.
     */
    private fun bindUserInfo(holder: BindingViewHolder<UserDetailBaseInfoBinding>, data: UserBaseData) {
        val userInfo = data.userInfo
        if (userInfo != null) {
            holder.binding.ivAvatar.setImageUrl(userInfo.url)

            holder.binding.headerBg.setImageUrl(userInfo.url, 10)
            holder.binding.tvName.text = userInfo.name
            SvipViewHelper.applyNameGradient(userInfo.svipLevel, userInfo.vipLevel, holder.binding.tvName)
            if (userInfo.isOfficial()) {
                ViewUtils.show(holder.binding.vipIcon)
            } else {
                ViewUtils.hide(holder.binding.vipIcon)
            }

            holder.binding.tvId.apply {
                // A good ID replaces the short ID. Both branches set the text, colour, background,
                // end icon and start padding, so switching between them leaves nothing of the
                // other style.
                if (userInfo.goodIdInfo != null) {
                    text = ResourceUtils.getString(R.string.profile_short_id, userInfo.goodIdInfo!!.goodId.toString())
                    setTextColor(ResourceUtils.getColor(DesignResR.color.color_FFFE4A00))
                    setBackgroundResource(DesignResR.drawable.label_good_id_bg)
                    UiHelper.setDrawableAtEnd(this, R.drawable.profile_good_id_copy_ic)
                    setPaddingRelative(DisplayUtils.dpToPx(6F), paddingTop, paddingEnd, paddingBottom)
                } else {
                    setTextColor(ResourceUtils.getColor(DesignResR.color.white))
                    setBackgroundResource(R.drawable.profile_sid_bg)
                    UiHelper.setDrawableAtEnd(this, R.drawable.profile_copy_ic)
                    setPaddingRelative(DisplayUtils.dpToPx(6F), paddingTop, paddingEnd, paddingBottom)
                    text = ResourceUtils.getString(R.string.profile_short_id, userInfo.shortId)
                }
            }

            // Any gender value other than Gender.FEMALE.gender gets the male background and icon.
            if (userInfo.gender == Gender.FEMALE.gender) {
                holder.binding.clTvSex.setBackgroundResource(DesignResR.drawable.common_sex_female_bg)
                holder.binding.icSex.setImageResource(DesignResR.drawable.common_icon_ic_dating_age_female)
            } else {
                holder.binding.clTvSex.setBackgroundResource(DesignResR.drawable.common_sex_male_bg)
                holder.binding.icSex.setImageResource(DesignResR.drawable.common_icon_ic_dating_age_male)
            }
            // A birthday of 0 or less hides the age; otherwise UiHelper.calculateAge derives it
            // from the birthday.
            holder.binding.tvAge.visibility = if (userInfo.birthday <= 0) View.GONE else View.VISIBLE
            if (userInfo.birthday > 0) {
                holder.binding.tvAge.text = UiHelper.calculateAge(userInfo.birthday).toString()
            }

            //等级
            holder.binding.tailLightView
                .setLevel(userInfo.level)
                .setVipLevel(userInfo.vipLevel)
                .setMerchantText(merchant = userInfo.merchant, misu = userInfo.currencySeller)
                .setFamily(userInfo.familyTaillight, userInfo.familyTaillightUrl)
                .setSvipLevel(userInfo.svipLevel)
                .setCustomTailLights(userInfo.individualTaillights)
                .setCrownVisible(userInfo.isNew)

            // An approvalHost of 0 hides the verified label; any other value shows it with
            // approvalHostReason.
            if (userInfo.approvalHost == 0) {
                ViewUtils.hide(holder.binding.tvVerified)
            } else {
                ViewUtils.show(holder.binding.tvVerified)
                holder.binding.tvVerified.setVerifiedReason(userInfo.approvalHostReason)
            }
        }
    }

    //进入房间
    private fun onEnterRoomClick(view: View, roomId: Long) {
        // The click is reported before navigating. The room route receives an EnterRoomInfo built
        // from the room id and the PROFILE source.
        ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnStat.set(ProfileStatEvent.Btn.ENTER_ROOM)
            report()
        }
        context.let {
            Router.build(it, "/room")
                .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.PROFILE.from))
                .navigate()
        }
    }

    //送过我的礼物
    private fun onGiftReceivedClick(view: View) {
        // key_index 0 here and 1 in onGiftContributedClick are the only difference between the two
        // gift wall routes; both pass the owner's userId.
        context.let {
            Router.build(it, "gift/wall")
                .withInt("key_index", 0)
                .withLong("uid", userId)
                .navigate()
        }
    }

    //我送的礼物
    private fun onGiftContributedClick(view: View) {
        context.let {
            Router.build(it, "gift/wall")
                .withInt("key_index", 1)
                .withLong("uid", userId)
                .navigate()
        }
    }

    //粉丝
    private fun onFanClick(view: View) {
        // Reports the fan button, then opens the relationship route with key_index 0;
        // onFollowClick does the same with FOLLOW and 1.
        MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnStat.set(MeTabStatEvent.Btn.FAN)
            report()
        }
        Router.build(context, "/relationship")
            .withInt("key_index", 0)
            .withLong("uid", userId)
            .navigate()
    }

    //关注
    private fun onFollowClick(view: View) {
        MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnStat.set(MeTabStatEvent.Btn.FOLLOW)
            report()
        }
        Router.build(context, "/relationship")
            .withInt("key_index", 1)
            .withLong("uid", userId)
            .navigate()
    }


    //查看勋章
    private fun onBadgeClick(it: UserBaseData, view: View) {
        // Passes the item's userInfo, which may be null, alongside userId.
        context.let { ctx ->
            Router.build(ctx, "/badge")
                .withLong("extra_uid", userId)
                .withParcelable("user_info", it.userInfo)
                .navigate()
        }
    }

    //复制ID
    private fun onCopyIdClick(it: UserBaseData, view: View) {
        ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnStat.set(ProfileStatEvent.Btn.COPY_ID)
            report()
        }

        // Prefers the good ID over the short ID, matching what bindUserInfo displays. A null
        // userInfo gives null, and the method returns after the stat has already been reported.
        val id = if (it.userInfo?.goodIdInfo != null) {
            it.userInfo?.goodIdInfo!!.goodId.toString()
        } else {
            it.userInfo?.shortId?.toString()
        }
        if (id == null) {
            return
        }
        // The same string is passed as both arguments, and the toast appears only if the copy
        // succeeded.
        val success = UiHelper.copyToClipboard(id, id)
        if (success) {
            showToastResWithDuration(R.string.profile_id_copied, 0)
        }
    }

    //勋章
    private fun loadMedal(url: String?, view: SVGAImageView) {
        // A null or empty URL hides the slot. For any other string, URL(url) throws
        // MalformedURLException if it cannot be parsed.
        if (url == null || url.isEmpty()) {
            ViewUtils.hide(view)
        } else {
            // Parsing finishes in AvatarLoadCallback, which shows or hides this view.
            parser.decodeFromURL(URL(url), AvatarLoadCallback(view))

        }
    }

    /**
     * Completion handler for one medal view: a parse error hides the view, and success shows it
     * with the decoded animation and starts it.
     */
    class AvatarLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onError() {
            ViewUtils.hide(view)
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Leaves the view unchanged when ActivityStates reports a destroyed activity for the
            // app context.
            if (ActivityStates.isActivityDestroyed(AppUtil.appContext)) return
            ViewUtils.show(view)
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.startAnimation()
        }
    }

}
