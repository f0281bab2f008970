/*
 * Shows the family card in a user-profile layout: the viewer's own family when familyId is null,
 * otherwise the family with the given id. Every onResume sends a card request to the view model.
 * The single observer registered in onCreate routes each result to updateMyFamilyCard, which picks
 * one of three layouts or hides the card on failure. The join and invite layouts call
 * resetCardLayout first, so views left visible by the joined layout are hidden again.
 */
package com.calviren.misu.profile.family

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.navigation.Router
import app.profile.binding.UserProfileBinding2
import family.data.FamilyInfo
import app.profile.viewmodel2.ProfileViewModelFactory
import app.resource.ResourceUtils
import app.ui.util.setOnThrottledClickDelayed
import app.network.model.ApiResponse
import app.result.Result2 as Result
import app.ui.view.hide
import app.ui.view.show
import app.ui.toast.showFailure
import app.ui.toast.showToast
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.profile.R
import com.calviren.misu.profile.dot.familyDot

class FamilyComp(
    lifecycleOwner: LifecycleOwner,
    val binding: UserProfileBinding2,
    val familyId: Long? = null,
) : ViewComponent(lifecycleOwner) {

    /**
     * Requests for both the own card and another family's card report through this view model's
     * myFamilyCard.
     */
    private val familyViewModel by viewModels<FamilyViewModel> { ProfileViewModelFactory() }

    /**
     * Decides which request onResume sends, which join hint is shown, whether the pending dot is
     * updated, and whether inviting works.
     */
    val hasFamilyId get() = familyId != null

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
        // In right-to-left layouts the forward arrow is turned so it points along the reading
        // direction.
        if (DisplayUtils.isRtl()) {
            binding.familyLayout.ivForward.rotation = 180f
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the card is requested again each time the component comes back
        // to the foreground.
        if (!hasFamilyId) {
            familyViewModel.getMyFamilyCard()
        } else {
            // The !! cannot fail because familyId is a val that hasFamilyId has just checked.
            familyViewModel.getOtherFamilyCard(familyId!!)
        }
    }

    private fun observeViewModel() {
        // Registered once here; the resume calls only start new requests.
        familyViewModel.myFamilyCard.observe(this) { updateMyFamilyCard(it) }
    }

    // 重置家族卡片布局
    private fun resetCardLayout() {
        // Brings back the placeholder avatar and join texts and hides every view that the
        // joined-family layout shows.
        binding.familyLayout.apply {
            tvJoin.show()
            tvJoinHint.show()
            ivTaillight.hide()
            ivPeople.hide()
            ivAvatar.setActualImageResource(R.drawable.profile_img_famliy_head)
            tvFamilyName.hide()
            tvTaillight.hide()
            tvFamilyId.hide()
            tvFamilyMembers.hide()
            ivForward.hide()
        }
    }

    // 更新我的家族卡片
    private fun updateMyFamilyCard(response: Result<ApiResponse<FamilyInfo>>) {
        // Results other than Success or Failure leave the card as it is.
        when (response) {
            is Result.Success -> {
                binding.familyLayout.apply {
                    // 显示家族卡片
                    root.visibility = View.VISIBLE
                    // The apply flag is checked before the invite flag, so it wins when both are
                    // true. Null data matches neither branch and leaves the card unchanged.
                    if (response.data.data?.applyPageButtonShow == true) {
                        // 创建、申请加入家族卡片
                        resetCardLayout()
                        root.setOnThrottledClickDelayed {
                            Router.openHome(activity)
                        }
                        // On another user's card the hint says that user has not joined. On your
                        // own card it invites you to join.
                        tvJoinHint.text = if (hasFamilyId) {
                            ResourceUtils.getString(R.string.profile_family_not_joined_yet)
                        } else {
                            ResourceUtils.getString(R.string.profile_family_not_join_desc)
                        }
                        tvJoin.text = ResourceUtils.getString(R.string.profile_family_join)
                    } else if (response.data.data?.inviteButtonShow == true) {
                        // 邀请他人加入家族卡片
                        resetCardLayout()
                        tvJoin.text = ResourceUtils.getString(R.string.profile_family_invite)
                        tvJoinHint.text = ResourceUtils.getString(R.string.profile_family_invite_join)
                        // The click sends an invite only on another user's card, and the outcome
                        // is shown as a toast.
                        root.setOnThrottledClickDelayed {
                            if (familyId != null) {
                                familyViewModel.observeFamilyEvent(familyId).observe(getLifecycleOwner()) {
                                    when (it) {
                                        is Result.Success -> showToast(ResourceUtils.getString(R.string.profile_family_invite_success))
                                        is Result.Failure -> showFailure(it)
                                    }
                                }
                            }
                        }
                    } else response.data.data?.let { result ->
                        // 显示已加入家族卡片
                        tvJoin.hide()
                        // The joined layout shows every view that resetCardLayout hides and hides
                        // the two join texts.
                        tvJoinHint.hide()
                        ivTaillight.show()
                        ivPeople.show()
                        tvFamilyName.show()
                        tvTaillight.show()
                        tvFamilyId.show()
                        tvFamilyMembers.show()
                        ivForward.show()
                        ivAvatar.setImageUrl(result.avatarUrl)
                        tvFamilyName.text = result.name
                        tvTaillight.text = result.tag
                        // A familyId of 1234 is shown as "ID:1234".
                        tvFamilyId.text = "ID:${result.familyId}"
                        // For example, 12 members with a maximum of 50 is shown as "12/50".
                        tvFamilyMembers.text = "${result.memberNum}/${result.maxMemberNum}"
                        if (!hasFamilyId) {
                            // Only your own card controls the pending-verification dot.
                            familyDot.setDotVisible(result.isVerifyPendingShow)
                        }
                        root.setOnThrottledClickDelayed {
                            // 跳转家族详情页
                            Router.openDetails(activity, result.familyId)
                        }
                    }
                }
            }
            is Result.Failure -> {
                // A failure hides the whole card, and the next success makes it visible again.
                binding.familyLayout.root.visibility = View.GONE
            }
            else -> Unit
        }
    }

}
