/*
 * Binds the family section of a profile list and picks one of four looks from familyInfo: a
 * placeholder when it is null, a join prompt, an invite prompt, or the full family card. The join
 * and invite branches start from resetViews, which shows the prompt texts and hides the card
 * fields, and the card branch does the reverse. isOtherUserFamily compares familyId with the
 * cached uid to choose the hint text and to decide whether the shared familyDot is updated.
 */
package com.calviren.misu.profile.user.profile.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.resource.ResourceUtils
import app.navigation.Router
import app.profile.binding.FamilySectionBinding
import app.profile.user.data.UserFamilyData
import app.ui.view.hide
import app.ui.view.show
import app.result.Result2 as RequestResult
import app.ui.adapter.BindingViewHolder
import app.ui.toast.showFailure
import app.ui.toast.showToast
import app.ui.util.setOnThrottledClickDelayed
import app.util.DisplayUtils
import com.calviren.misu.profile.R
import com.calviren.misu.profile.dot.familyDot
import com.drakeet.multitype.ItemViewBinder
import family.data.FamilyRepository
import profile.module.ProfileModule

class UserFamilyViewBinder(
    val fragment: Fragment,
    val familyId: Long,
    private val familyViewModel: FamilyRepository
) : ItemViewBinder<UserFamilyData, BindingViewHolder<FamilySectionBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilySectionBinding>,
        item: UserFamilyData
    ) {
        // The rotation is only set for right-to-left layouts and is not cleared in the other case.
        if (DisplayUtils.isRtl()) {
            holder.binding.ivForward.rotation = 180f
        }
        holder.binding.root.isVisible = true

        // The dot view observes familyDot, with the fragment as owner, only when familyId equals
        // the cached uid.
        if (familyId == ProfileModule.getCachedUid()) {
            holder.binding.familyDotView.observe2(fragment, familyDot)
        }

        // With no family data, the placeholder is shown and the method returns before any click
        // action is set.
        if (item.familyInfo == null) {
            resetViews(holder)
            return
        }

        when {
            // The apply flag is checked before the invite flag, so when both are true the join
            // prompt wins.
            item.familyInfo?.applyPageButtonShow == true -> {
                resetViews(holder)

                holder.binding.root.setOnThrottledClickDelayed {
                    Router.openHome(fragment.requireContext())
                }
                // Someone else's family gets the not-joined-yet text, and the own profile gets the
                // join description.
                holder.binding.tvJoinHint.text =
                    if (isOtherUserFamily()) ResourceUtils.getString(R.string.profile_family_not_joined_yet)
                    else ResourceUtils.getString(R.string.profile_family_not_join_desc)
                holder.binding.tvJoin.text = ResourceUtils.getString(R.string.profile_family_join)
            }
            item.familyInfo?.inviteButtonShow == true -> {
                resetViews(holder)

                holder.binding.tvJoin.text = ResourceUtils.getString(R.string.profile_family_invite)
                holder.binding.tvJoinHint.text = ResourceUtils.getString(R.string.profile_family_invite_join)
                // Each click calls observeFamilyEvent for familyId and observes the result with
                // the fragment as lifecycle owner. Success shows a toast, failure shows the
                // failure, and other states are ignored.
                holder.binding.root.setOnThrottledClickDelayed {
                    familyViewModel.observeFamilyEvent(familyId).observe(fragment) { result ->
                        when (result) {
                            is RequestResult.Success -> showToast(ResourceUtils.getString(R.string.profile_family_invite_success))
                            is RequestResult.Failure -> showFailure(result)
                            else -> Unit
                        }
                    }
                }
            }
            else -> {
                // familyInfo cannot be null here because the null case returned earlier.
                val familyInfo = item.familyInfo!!

                holder.binding.tvJoinHint.hide()
                holder.binding.tvJoin.hide()
                holder.binding.ivTaillight.show()
                holder.binding.ivPeople.show()
                holder.binding.tvFamilyName.show()
                holder.binding.tvTaillight.show()
                holder.binding.tvFamilyId.show()
                holder.binding.tvFamilyMembers.show()
                holder.binding.ivForward.show()
                holder.binding.ivAvatar.setImageUrl(familyInfo.avatarUrl)
                holder.binding.tvFamilyName.text = familyInfo.name
                holder.binding.tvTaillight.text = familyInfo.tag
                // For a familyId of 123, this reads ID:123.
                holder.binding.tvFamilyId.text = "ID:${familyInfo.familyId}"
                // A family with 12 members and a limit of 50 shows 12/50.
                holder.binding.tvFamilyMembers.text =
                    familyInfo.memberNum.toString() + "/" + familyInfo.maxMemberNum
                // For the own family, the shared familyDot shows whether verification is pending.
                // For another user's family, it is left unchanged.
                if (!isOtherUserFamily()) familyDot.setDotVisible(familyInfo.isVerifyPendingShow)
                holder.binding.root.setOnThrottledClickDelayed {
                    Router.openDetails(fragment.requireContext(), familyInfo.familyId)
                }
            }
        }
        holder.binding.root.show()
    }

    /**
     * Switches to prompt mode: shows the join texts, sets the avatar to the default family head
     * image, and hides every card field. Callers then set the texts and the click action.
     */
    fun resetViews(holder: BindingViewHolder<FamilySectionBinding>) {
        holder.binding.tvJoin.show()
        holder.binding.tvJoinHint.show()
        holder.binding.ivTaillight.hide()
        holder.binding.ivPeople.hide()
        holder.binding.ivAvatar.setActualImageResource(R.drawable.profile_img_famliy_head)
        holder.binding.tvFamilyName.hide()
        holder.binding.tvTaillight.hide()
        holder.binding.tvFamilyId.hide()
        holder.binding.tvFamilyMembers.hide()
        holder.binding.ivForward.hide()
    }

    /**
     * Returns true when familyId differs from the cached uid.
     */
    fun isOtherUserFamily() : Boolean = familyId != ProfileModule.getCachedUid()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilySectionBinding> {
        val binding = FamilySectionBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
