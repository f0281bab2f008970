/*
 * Shows an end-of-live screen for the owner given by userId, then moves on to another room. The
 * owner comes from the intent extra or, if that is absent, is fetched through the profile view
 * model and drawn by the initObserver observer. A three-second countdown started in initListener
 * ends in observeEnterRoom, which asks for a random room id and either opens the room screen or
 * finishes on failure. The follow button is hidden for the cached own uid and becomes a disabled
 * followed state after a successful follow.
 */
package com.calviren.misu.room.liveover

import android.os.CountDownTimer
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import app.resource.ResourceUtils
import app.follow.FollowModule
import app.follow.factory.FollowDataSource
import app.frame.ui.helper.ActivityInitHelper
import app.level.view.SvipViewHelper
import profile.module.ProfileModule
import app.profile.viewmodel2.UserProfileRepository
import app.result.Result2
import app.room.binding.LiveOverBinding
import app.room.factory.RoomViewModelFactory
import app.route.Router
import app.ui.view.ViewUtils
import app.util.UiHelper
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.R
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.roomlist.viewmodel.RoomListViewModel
import kotlin.LazyThreadSafetyMode

class LiveOverActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LiveOverBinding.inflate(layoutInflater)
    }

    /**
     * If it is left at 0 or is negative, initListener finishes the activity.
     */
    var userId: Long = 0

    private val followViewModel: FollowDataSource? by lazy {
        FollowModule.getFollowViewModel(this)
    }
    private val profileViewModel: UserProfileRepository? by lazy {
        ProfileModule.getProfileViewModel(this)
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * 为 true 时隐藏关注按钮，点击也不再发起关注
     */
    var followBusy = false

    private var ownerInfo: UserInfo? = null

    /**
     * Despite the parameter name, the caller passes followBusy: true hides both follow views, and
     * false shows them enabled in the unfollowed style.
     */
    private fun updateFollowButton(userExists: Boolean) {
        if (userExists) {
            binding.tvFollow.isGone = true
            binding.btnFollow.isGone = true
        } else {
            binding.btnFollow.isEnabled = true
            binding.tvFollow.isVisible = true
            binding.btnFollow.isVisible = true
            binding.tvFollow.text = ResourceUtils.getString(R.string.common_follow)
            UiHelper.setDrawableAtStart(binding.tvFollow, R.drawable.common_add_white_20_ic)
            binding.btnFollow.setBackgroundResource(R.drawable.common_00dfd6_radius_24_bg)
        }
    }

    private fun bindOwnerInfo(owner: UserInfo?) {
        binding.ivAvatar.setImageUrl(owner?.url)
        // A null owner gives an empty name and level 0 for both SVIP and VIP.
        binding.tvName.text = (owner?.name ?: "")
        val svip = owner?.svipLevel ?: 0
        val vip = owner?.vipLevel ?: 0
        SvipViewHelper.applyNameGradient(
            svipLevel = svip,
            vipLevel = vip,
            nameTv = binding.tvName
        )
    }

    private val roomListViewModel by ViewModelLazy(
        viewModelClass = RoomListViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    private fun observeEnterRoom() {
        showProgressDialog()
        roomListViewModel.getRandomRoomId().observe(this) {
            // The progress dialog closes on any result before the branch.
            dismissProgressDialog()
            when (it) {
                is Result2.Success -> {
                    Router.instance.buildRequest(this, "/room")
                        .withParcelable(
                            "extra_enter_room_info", EnterRoomInfo(
                                roomId = it.data ?: 0L,
                                from = JoinRoomFrom.LIVE_END.from
                            )
                        )
                        .withBoolean("extra_success_finish_activity", true)
                        .navigate()
                }
                else -> {
                    // Any non-success result closes the screen instead of navigating.
                    finish()
                }
            }
        }
    }

    private fun showFollowed() {
        UiHelper.setDrawableAtStart(binding.tvFollow, 0)
        binding.tvFollow.text = ResourceUtils.getString(R.string.common_unfollow)
        binding.btnFollow.setBackgroundResource(R.drawable.common_19ffffff_radius_24_bg)
        // A disabled button takes no further taps, so the follow request is not repeated.
        binding.btnFollow.isEnabled = false
    }

    override fun initViewModel() {
        ActivityInitHelper.setup(this)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.btnFollow.setOnClickListener {
            // A request is sent only when followBusy is false and a follow view model exists; only
            // a Success result switches the button to the followed look.
            if (followBusy.not() && followViewModel != null) {
                // do follow
                followViewModel?.followFrom(
                    followedUid = userId,
                    from = FollowOpFrom.LIVE_END
                )?.observe(this) {
                    if (it is Result2.Success) {
                        showFollowed()
                    }
                }
            }
        }

        // When userId is the cached own uid, the follow button is hidden.
        if (userId == ProfileModule.cachedUid) {
            ViewUtils.hide(binding.btnFollow)
        }
    }

    override fun initListener() {
        // The countdown runs 3000 ms with 1000 ms ticks, and onFinish triggers the random-room
        // lookup.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 rounds the label up, so 2400 ms left gives 2 + 1 = 3s and the label
                // never shows 0s.
                binding.tvRemainTime.text = "${(millisUntilFinished / 1000) + 1}s"
            }

            override fun onFinish() {
                observeEnterRoom()
            }
        }.apply {
            start()
        }

        // The timer is already running at this point; onDestroy cancels it once the activity goes
        // away.
        if (userId <= 0) {
            finish()
            return
        }

        ownerInfo = intent.getParcelableExtra("extra_owner_user_info")
        if (ownerInfo == null) {
            // The result arrives through currentUser, which initObserver observes.
            profileViewModel?.getUserInfoById(userId)
        } else {
            bindOwnerInfo(ownerInfo)
        }

        // This is skipped for the own uid, so this call never re-shows the button hidden in
        // initViewModel.
        if (userId != ProfileModule.cachedUid) {
            updateFollowButton(followBusy)
        }
    }

    override fun initObserver() {
        profileViewModel?.currentUser?.observe(this) {
            when (it) {
                is Result2.Success -> {
                    bindOwnerInfo(it.data)
                }
                else -> {

                }
            }

        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so onFinish cannot start the room lookup after the activity is
        // gone.
        countDownTimer?.cancel()
    }
}
