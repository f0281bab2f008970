/*
 * Shows a bottom sheet with a user's card (name, avatar, level lights, animated avatar frame) and
 * lets the viewer follow or unfollow that user from inside a room. onCreate fills uid from the
 * fragment arguments through Router.bindObject. loadData then requests the profile and the avatar
 * frame decoration. observeViewModel renders the profile once it arrives and reports a show event,
 * or dismisses the dialog on failure. The follow button picks an action from isFollowed, which
 * changes only through updateFollowed after a successful result.
 */
package com.calviren.misu.room.micseat.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.opensource.svgaplayer.SVGADrawable
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.room.R
import app.room.binding.FollowCardBinding
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sdk.service.roomService
import app.result.LazyUtils
import app.result.Result2 as Result
import app.ui.toast.showResultToast
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.route.Router
import app.level.view.SvipViewHelper
import profile.module.ProfileModule
import profile.decor.model.SVGAAvatarFrameDecor
import app.profile.viewmodel2.DecorRepository
import app.profile.viewmodel2.UserProfileRepository
import app.room.stat.RoomFollowEvent
import app.room.factory.RoomViewModelFactory
import app.follow.FollowModule
import app.follow.factory.FollowDataSource

class FollowGuideDialog : BottomDialogFragment(R.layout.room_fragment_room_follow_guide) {
  override val fgTag get() = "FollowGuideDialog"

  private val binding by FragmentViewBindings.viewBinding(this, FollowCardBinding::bind)

  private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
  private val profileViewModel: UserProfileRepository? by LazyUtils.lazyNone {
    ProfileModule.getProfileViewModel(this)
  }
  private val followViewModel: FollowDataSource? by LazyUtils.lazyNone {
    FollowModule.getFollowViewModel(this)
  }
  private val userDecorViewModel: DecorRepository? by LazyUtils.lazyNone {
    ProfileModule.getAlbumViewModel(requireActivity())
  }
  /**
   * Filled by Router.bindObject in onCreate; a null value makes loadData dismiss the dialog and
   * makes taps on the follow button do nothing.
   */
  var uid: Long? = 0

  /**
   * Starts false, so the first tap always sends a follow request; only updateFollowed changes it.
   */
  private var isFollowed = false

  private var currentUserInfo: UserInfo?=null
  override fun initViews() {
    super.initViews()
    binding.followLayout.setOnClickListener {
      val userId = uid ?: return@setOnClickListener
      if (isFollowed) {
        unFollowUser(userId)
      } else {
        followUser(userId)
      }
    }
  }

  private fun followUser(targetUid: Long) {
    // Room id and short id each fall back to 0 when room info or the loaded profile is not yet
    // available.
    RoomFollowEvent.reportRoomFollowClick(
      roomService.stateFlow.roomInfo?.roomId ?: 0,
        currentUserInfo?.shortId?:0
    )
    followViewModel?.followUser(targetUid, FollowOpFrom.ROOM_FOLLOW_GUIDE, FromScene.IN_ROOM)
      ?.observe(viewLifecycleOwner) {
        if (it is Result.Success) {
          updateFollowed(true)
        } else {
          it.showResultToast()
        }
      }
  }

  private fun unFollowUser(targetUid: Long) {
    // On success the button returns to its follow look; on failure a toast is shown and the state
    // stays as it was.
    followViewModel?.followFrom(targetUid, FollowOpFrom.ROOM_FOLLOW_GUIDE)?.observe(this) {
      if (it is Result.Success) {
        updateFollowed(false)
      } else {
        it.showResultToast()
      }
    }
  }

  /**
   * true shows the unfollow label with a check icon, and false shows the follow label with an add
   * icon, so isFollowed and the button always change together.
   */
  private fun updateFollowed(followed: Boolean) {
    isFollowed = followed
    if (followed) {
      binding.run {
        followLayout.setBackgroundResource(R.drawable.room_member_following_selector)
        followTv.setText(getString(com.calviren.misu.R.string.common_unfollow))
        followIcon.setImageResource(R.drawable.icon_ic_check)
      }
    } else {
      binding.run {
        followLayout.setBackgroundResource(R.drawable.room_member_follow_selector)
        followTv.setText(getString(com.calviren.misu.R.string.common_follow))
        followIcon.setImageResource(R.drawable.icon_ic_add)
      }
    }
  }

  override fun loadData() {
    super.loadData()
    val userId = uid ?: run {
      dismiss()
      return
    }

    // The result arrives through currentUser, which observeViewModel watches.
    profileViewModel?.getUserInfoById(userId)
    userDecorViewModel?.getDecorations(userId, DecorType.AVATAR_FRAME, false)?.observe(viewLifecycleOwner) {
      if (it is Result.Success) {
        val decorInfo = it.data
        // Only SVGA frames are handled; other decoration types and failed results leave the frame
        // view as laid out.
        if (decorInfo is SVGAAvatarFrameDecor) {

          // INVISIBLE hides the frame but keeps its space, so the avatar layout does not shift.
          if (decorInfo.videoEntity == null) {
            binding.avatarFrame.visibility = View.INVISIBLE
          } else {
            binding.avatarFrame.visibility = View.VISIBLE
            binding.avatarFrame.setImageDrawable(SVGADrawable(decorInfo.videoEntity!!))
            binding.avatarFrame.startAnimation()
          }
        }
      }
    }
  }

  override fun observeViewModel() {
    super.observeViewModel()

    profileViewModel?.currentUser?.observe(viewLifecycleOwner) {
      if (it is Result.Success) {
        val userInfo = it.data
        updateView(userInfo)
        RoomFollowEvent.reportRoomFollowShow(
          roomService.stateFlow.roomInfo?.roomId ?: 0,
          userInfo.shortId
        )
      } else if (it is Result.Failure) {
        it.showResultToast()
        // The card cannot be shown without a profile, so the dialog closes after the toast.
        dismiss()
      }
    }
  }

  private fun updateView(userInfo: UserInfo) {
    // Kept so that followUser can report the short id of the shown user.
    currentUserInfo = userInfo
    binding.run {
      nameTv.text = userInfo.name
      SvipViewHelper.applyNameGradient(
        svipLevel = userInfo.svipLevel,
        vipLevel = userInfo.vipLevel,
        nameTv = nameTv
      )
      val imageUrl = userInfo.url
      avatarView.setImageUrl(imageUrl)

      lightView
        .setLevel(userInfo.level)
        .setVipLevel(userInfo.vipLevel)
        .setSvipLevel(userInfo.svipLevel)
        .setMerchantText(merchant = userInfo.merchant, misu = userInfo.currencySeller)
        .setNameVisible(memberViewModel.isOwner(userInfo.uid))
        .setRoomAdmin(memberViewModel.isAdmin(userInfo.uid))
        .setBadgeVisible(memberViewModel.isMember(userInfo.uid))
        .setCrownVisible(userInfo.isNew)
        .setFamily(userInfo.familyTaillight, userInfo.familyTaillightUrl)
        .setCustomTailLights(userInfo.individualTaillights)

      profileViewModel?.followUser(roomService.stateFlow.roomInfo?.roomId ?: 0)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs the binder, which reads "extra_uid" as a long. For example, a stored long 42 gives uid
    // 42, and a stored string "42" falls back to its parsed value, also 42. Without arguments, uid
    // keeps its current value.
    Router.bindObject(this)
  }
}
