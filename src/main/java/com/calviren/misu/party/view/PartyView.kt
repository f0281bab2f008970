/*
 * Renders one party activity as a card and turns taps on it into subscribe requests or page
 * navigation. bindStatus keeps the given status and switches the card's sections by
 * activityStatus, and every click handler reads that kept status, so taps before the first
 * bindStatus do nothing. Subscription changes are not made here but handed to partyViewCallBack
 * with the wanted state, while room, profile and detail pages are opened through Router with the
 * host activity. refresh and updateCover both work on the kept status, so a new cover survives a
 * later redraw.
 */
package com.calviren.misu.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.binding.PartyViewBinding
import party.listener.PartySubscribeListener
import app.route.Router
import app.util.setDrawableAtStart
import com.calviren.misu.R
import com.calviren.misu.party.data.PartyActivityStatus
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import app.resource.ResourceUtils
import app.ui.view.ViewUtils
import profile.module.ProfileModule
import party.dialog.formatStartCountdown

class PartyView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, def: Int = 0
) : ConstraintLayout(context, attributeSet, def) {

    private val binding = PartyViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the same object the caller passed to bindStatus, not a copy.
     */
    private var activityInfo: PartyActivityStatusInfo? = null

    init {
        setClickListeners()
    }

    var partyViewCallBack: PartySubscribeListener? = null
    /**
     * Only disableDetailClick changes this, and nothing here sets it back to true.
     */
    private var detailClickEnabled: Boolean = true

    /**
     * In Published the button is shown only while not subscribed, so the negation sent here is
     * normally true; in Running it opens the related room, and other statuses ignore the tap.
     */
    private fun onActionClick(view: View) {
        val status = activityInfo ?: return
        if (status.activityStatus == PartyActivityStatus.Published.status) {
            if (status.creatorId == ProfileModule.getSelfUid()) {
                // the creator cannot subscribe to their own activity
                return
            } else {
                partyViewCallBack?.onSubscribedClick(status, !status.subscribed)
            }
        } else if (status.activityStatus == PartyActivityStatus.Running.status) {
            // If no host activity is found, the tap has no effect.
            ViewUtils.getActivity(this)?.let { activity ->
                Router.instance.build(activity, "/room")
                    .withObject("extra_enter_room_info",
                        EnterRoomInfo(status.relatedRoomId, JoinRoomFrom.PARTY_ACTIVITY.from))
                    .navigate()
            }
        }
    }

    /**
     * clHasSubscribe is shown only for a subscribed Published activity, so this always asks to
     * unsubscribe by passing false.
     */
    private fun onSubscribeClick(view: View) {
        val status = activityInfo ?: return
        if (status.creatorId == ProfileModule.getSelfUid()) {
            return
        } else {
            partyViewCallBack?.onSubscribedClick(status, false)
        }
    }

    private fun onAvatarClick(view: View) {
        val status = activityInfo ?: return
        // Uses creatorUid for the profile, while the self checks above compare creatorId.
        ViewUtils.getActivity(view)?.let {
            Router.instance.build(it, "/userProfile")
                .withLong("extra_uid", status.creatorUid)
                .navigate()
        }

    }

    private fun onCardClick(view: View) {
        if (!detailClickEnabled) {
            return
        }

        ViewUtils.getActivity(this)?.let {
            // The activity lookup runs first; with no bound status the tap ends without
            // navigating.
            val activityId = activityInfo?.activityId ?: return
            Router.instance.build(it, "/party/party_detail")
                .withLong("extra_activity_id", activityId)
                .navigate()
        }

    }

    /**
     * The view may be bound again with another status, so each branch below sets all five section
     * visibilities; any it skipped would keep the previous binding's state.
     */
    fun bindStatus(status: PartyActivityStatusInfo) {
        activityInfo = status

        //creator
        binding.ivCreatorAvatar.setImageUrl(status.creatorImgUrl)
        binding.tvCreatorName.text = status.creatorNickName
        binding.tvCreatorId.text = ResourceUtils.getString(R.string.common_short_id, status.creatorId)
        when (status.creatorGender) {
            Gender.MALE.gender -> {
                binding.ivGender.visibility = View.VISIBLE
                binding.ivGender.setImageResource(R.drawable.common_gender_male_blue_12_ic)
            }
            Gender.FEMALE.gender -> {
                binding.ivGender.visibility = View.VISIBLE
                binding.ivGender.setImageResource(R.drawable.common_gender_female_pink_12_ic)
            }
            else -> {
                binding.ivGender.visibility = View.GONE
            }
        }
        // A value of 0 hides the verified badge and any other value shows it.
        if (status.creatorApprovalHost == 0) {
            binding.ivVerified.visibility = View.GONE
        } else {
            binding.ivVerified.visibility = View.VISIBLE
        }


        //theme
        binding.tvPartyTheme.text = status.configInfo.topic
        binding.ivPartyBg.setImageUrl(status.configInfo.activityCover)
        binding.ivWave.setActualImageResource(R.drawable.common_online_wave)

        when {
            status.activityStatus == PartyActivityStatus.Auditing.status -> {
                binding.btnOperation.visibility = View.GONE
                binding.tvReviewStatus.visibility = View.VISIBLE
                binding.clHasSubscribe.visibility = View.GONE
                binding.clNoStart.visibility = View.GONE
                binding.clStarted.visibility = View.GONE

                binding.tvReviewStatus.text = ResourceUtils.getString(com.calviren.misu.party.R.string.party_under_review)
                binding.tvReviewStatus.setBackgroundResource(com.calviren.misu.party.R.drawable.party_under_review_bg)
            }
            status.activityStatus == PartyActivityStatus.Refused.status -> {
                binding.btnOperation.visibility = View.GONE
                binding.tvReviewStatus.visibility = View.VISIBLE
                binding.clHasSubscribe.visibility = View.GONE
                binding.clNoStart.visibility = View.GONE
                binding.clStarted.visibility = View.GONE

                binding.tvReviewStatus.text = ResourceUtils.getString(com.calviren.misu.party.R.string.party_audit_not_passed)
                binding.tvReviewStatus.setBackgroundResource(com.calviren.misu.party.R.drawable.party_audit_no_pass_bg)
            }
            // clNoStart is always shown here, and then exactly one of clHasSubscribe and
            // btnOperation depending on subscribed.
            status.activityStatus == PartyActivityStatus.Published.status -> {
                binding.btnOperation.visibility = View.GONE
                binding.tvReviewStatus.visibility = View.GONE
                binding.clHasSubscribe.visibility = View.GONE
                binding.clNoStart.visibility = View.VISIBLE
                binding.clStarted.visibility = View.GONE

                if (status.subscribed) {
                    binding.clHasSubscribe.visibility = View.VISIBLE
                } else {
                    binding.btnOperation.visibility = View.VISIBLE
                    binding.btnOperation.text = ResourceUtils.getString(com.calviren.misu.party.R.string.party_subscribe)
                    setDrawableAtStart(binding.btnOperation, com.calviren.misu.party.R.drawable.party_op_subscribe_ic)
                }

                // Both times are multiplied by 1000 before formatting, so 90 left seconds becomes
                // 90000; zero or negative hides the clock and blanks the text.
                if (status.leftSeconds > 0) {
                    binding.ivClock.visibility = View.VISIBLE
                    binding.tvStartCountDown.text = formatStartCountdown(
                        status.leftSeconds * 1000,
                        status.configInfo.activityStartupTime * 1000
                    )
                } else {
                    // ivClock is set only in this branch, so other statuses keep whatever it was
                    // last set to.
                    binding.ivClock.visibility = View.GONE
                    binding.tvStartCountDown.text = ""
                }

                binding.tvSubNum.text = "${status.numSubscribed}"
            }
            status.activityStatus == PartyActivityStatus.Running.status -> {
                binding.btnOperation.visibility = View.GONE
                binding.tvReviewStatus.visibility = View.GONE
                binding.clHasSubscribe.visibility = View.GONE
                binding.clNoStart.visibility = View.GONE
                binding.clStarted.visibility = View.VISIBLE

                // The reset above hid btnOperation; it is shown again here as the join button,
                // whose tap opens the room in onActionClick.
                binding.btnOperation.visibility = View.VISIBLE
                binding.btnOperation.text = ResourceUtils.getString(com.calviren.misu.party.R.string.party_join)
                setDrawableAtStart(binding.btnOperation, com.calviren.misu.party.R.drawable.party_op_join_ic)

                binding.ivWave.visibility = View.VISIBLE
                binding.tvOnlineMember.text = "${status.roomOnline}"
            }
            // The started section stays up but with no button, the wave hidden and the online
            // count blank.
            status.activityStatus == PartyActivityStatus.StartButRoomOffline.status -> {
                binding.btnOperation.visibility = View.GONE
                binding.tvReviewStatus.visibility = View.GONE
                binding.clHasSubscribe.visibility = View.GONE
                binding.clNoStart.visibility = View.GONE
                binding.clStarted.visibility = View.VISIBLE


                binding.ivWave.visibility = View.GONE
                binding.tvOnlineMember.text = ""
            }
            else -> {
                binding.btnOperation.visibility = View.GONE
                binding.tvReviewStatus.visibility = View.GONE
                binding.clHasSubscribe.visibility = View.GONE
                binding.clNoStart.visibility = View.GONE
                binding.clStarted.visibility = View.GONE
            }
        }
    }


    /** Draws the kept status again. */
    fun refresh() {
        activityInfo?.let { bindStatus(it) }
    }

    fun updateCover(url: String) {
        // Writes into the kept status so that refresh or a rebind of this object keeps the new
        // cover; with nothing bound only the image changes.
        activityInfo?.configInfo?.activityCover = url
        binding.ivPartyBg.setImageUrl(url)
    }

    fun disableDetailClick() {
        detailClickEnabled = false
    }

    private fun setClickListeners() {
        binding.btnOperation.setOnClickListener { onActionClick(it) }
        binding.clHasSubscribe.setOnClickListener { onSubscribeClick(it) }
        binding.ivCreatorAvatar.setOnClickListener { onAvatarClick(it) }
        // A tap on the card outside the child views above opens the detail page unless
        // disableDetailClick was called.
        binding.root.setOnClickListener {
            onCardClick(it)
        }
    }
}
