/*
 * Displays the live state of a two-room PK contest in a centered floating dialog. The first score
 * snapshot comes from the fragment arguments, and later snapshots and countdown ticks come from an
 * activity-scoped view model. Each snapshot rebinds both teams' names, avatars and displayed ids,
 * a score bar split by weight, and the top three gift senders per side. It also restarts the view
 * model's countdown, whose ticks update the time label until it goes negative and the dialog
 * closes. Tapping a team avatar opens the gift panel if that team's room is the current room;
 * otherwise it switches to that room.
 */
package com.calviren.misu.room.pk

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.resource.ResourceUtils
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.fresco.NetworkImageView
import app.route.Router
import app.util.DisplayUtils
import app.util.FormatUtils
import com.calviren.misu.App
import com.calviren.misu.room.R
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import app.room.binding.PkLayoutBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.room.sdk.service.roomService
import kotlinx.coroutines.Job

class PKProgressDialog : BaseDialogFragment(R.layout.room_pk_progress_layout) {

    override val fgTag = "PKProgressDialog"

    var job: Job? = null

    private val binding by FragmentViewBindings.viewBinding(this, PkLayoutBinding::bind)

    /**
     * Every exit path goes through here: the minimize button, missing arguments, an expired
     * countdown and switching rooms. Each of them therefore also stops the view model's countdown.
     */
    override fun dismiss() {
        super.dismiss()
        roomPKCompViewModel.stopTiming()
    }

    /**
     * Scoped to the activity, so the score and time LiveData come from the same instance that
     * other fragments of this activity get.
     */
    private val roomPKCompViewModel: RoomPKCompViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    /**
     * Room ids per side, set by bindData after checking which entry is red. Both stay 0 until a
     * snapshot with both entries has been bound.
     */
    var redRoomId = 0L
    var blueRoomId = 0L

    private val redAvatarViews = mutableListOf<NetworkImageView>()
    private val blueAvatarViews = mutableListOf<NetworkImageView>()

    /**
     * Latest snapshot. Avatar taps that would navigate are ignored while this is still null.
     */
    var result: RoomModePKScoreInfo? = null

    override fun onStart() {
        super.onStart()
        // The dialog window only exists once the dialog is created, so its size and background are
        // applied here rather than in initViews.
        resetDialogAttributes()
    }

    override fun initViews() {
        super.initViews()

        binding.minIv.setOnClickListener { dismiss() }

        // List order matches the gift-user index used in bindGiftAvatar: slot 0 shows the first
        // sender.
        redAvatarViews.add(binding.redGiftLayout.oneAvatar)
        redAvatarViews.add(binding.redGiftLayout.twoAvatar)
        redAvatarViews.add(binding.redGiftLayout.threeAvatar)

        blueAvatarViews.add(binding.blueGiftLayout.oneAvatar)
        blueAvatarViews.add(binding.blueGiftLayout.twoAvatar)
        blueAvatarViews.add(binding.blueGiftLayout.threeAvatar)

        binding.teamAAvatar.setOnClickListener {
            val roomID = roomService.stateFlow.currentRoomId
            // If the red room is the room the user is already in, open the gift panel here instead
            // of navigating.
            if (roomID != null && roomID == redRoomId) {
                // 当前所在房间，直接打开礼物面板
                val fragment = RoomGiftPanelFragment::class.java.newInstance()
                fragment.arguments = null
                fragment.show(childFragmentManager)
            } else {
                if (result != null)
                    gotoOtherRoom(redRoomId)
            }
        }

        binding.teamBAvatar.setOnClickListener {
            val roomID = roomService.stateFlow.currentRoomId
            if (roomID != null && roomID == blueRoomId) {
                // 当前所在房间，直接打开礼物面板
                val fragment = RoomGiftPanelFragment::class.java.newInstance()
                fragment.arguments = null
                fragment.show(childFragmentManager)
            } else {
                if (result != null)
                    gotoOtherRoom(blueRoomId)
            }
        }
    }

    override fun loadData() {
        super.loadData()

        // A missing or unreadable snapshot closes the dialog at once, so bindData always receives
        // a non-null value.
        result = arguments?.getParcelable("extra_data")
        if (result == null) {
            dismiss()
            return
        }
        bindData(result!!)

    }

    override fun observeViewModel() {
        super.observeViewModel()

        roomPKCompViewModel.pkScoreLiveData.observe(viewLifecycleOwner) {
            result = it
            bindData(it)
        }
        roomPKCompViewModel.pkLeftTimeLiveData.observe(viewLifecycleOwner) {
            refreshTime(it)
        }
    }

    private fun resetDialogAttributes() {
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return
        val width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(30f)
        // The height keeps a 330:195 ratio to the width. For example, a 990 px width gives 990 *
        // 195 / 330 = 585 px.
        window.setLayout(width, width * 195 / 330)
        //设置window背景，默认的背景会有padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER

        window.attributes = lp
    }

    /**
     * The score bars are weighted in a ConstraintLayout chain, so red takes red/(red+blue) of the
     * width. For example, 300 and 100 give red three quarters. The text labels show the real
     * scores, while the weights use copies. Two zero scores become 1 each so the bar splits
     * evenly. The isAdded check avoids touching the binding when there is no view.
     */
    fun updateWeight(redScore: Long, blueScore: Long) {
        if (!isAdded) return
        binding.teamAScoreTv.text = FormatUtils.formatCountOneDecimal(redScore)
        binding.teamBScoreTv.text = FormatUtils.formatCountOneDecimal(blueScore)

        var oldRedScore = redScore
        var oldBlueScore = blueScore
        if (redScore == 0L && blueScore == 0L) {
            oldRedScore = 1L
            oldBlueScore = 1L
        }

        val redLayoutParams = (binding.redFl.layoutParams as ConstraintLayout.LayoutParams)
        redLayoutParams.horizontalWeight = oldRedScore.toFloat()
        binding.redFl.layoutParams = redLayoutParams

        val blueLayoutParams = (binding.blueFl.layoutParams as ConstraintLayout.LayoutParams)
        blueLayoutParams.horizontalWeight = oldBlueScore.toFloat()
        binding.blueFl.layoutParams = blueLayoutParams
    }

    private fun bindData(result: RoomModePKScoreInfo) {

        // Both map entries are required, otherwise nothing is updated. The name redInfo only means
        // "this room's entry"; its real color comes from isRed.
        val redInfo = result.roomPkInfoMap[result.roomId]
        val blueInfo = result.roomPkInfoMap[result.otherRoomId]
        if (redInfo != null && blueInfo != null) {
            // isRed decides which entry is shown on team A (red). Every field below swaps the same
            // way.
            if (redInfo.isRed) {
                redRoomId = redInfo.roomId
                blueRoomId = blueInfo.roomId
            } else {
                redRoomId = blueInfo.roomId
                blueRoomId = redInfo.roomId
            }

            binding.teamAName.text =
                if (redInfo.isRed) redInfo.name else blueInfo.name
            binding.teamBName.text =
                if (redInfo.isRed) blueInfo.name else redInfo.name

            binding.teamAAvatar.setImageUrl(
                if (redInfo.isRed) redInfo.picUrl else blueInfo.picUrl
            )
            binding.teamBAvatar.setImageUrl(
                if (redInfo.isRed) blueInfo.picUrl else redInfo.picUrl
            )

            binding.teamAId.text = if (redInfo.isRed) {
                ResourceUtils.getString(
                    R.string.room_pk_invite_room_id,
                    if (redInfo.roomSid != 0L) redInfo.roomSid else redInfo.roomId
                )
            } else {
                ResourceUtils.getString(
                    R.string.room_pk_invite_room_id,
                    if (blueInfo.roomSid != 0L) blueInfo.roomSid else blueInfo.roomId
                )
            }
            binding.teamBId.text = if (redInfo.isRed) {
                ResourceUtils.getString(
                    R.string.room_pk_invite_room_id,
                    if (blueInfo.roomSid != 0L) blueInfo.roomSid else blueInfo.roomId
                )
            } else {
                ResourceUtils.getString(
                    R.string.room_pk_invite_room_id,
                    if (redInfo.roomSid != 0L) redInfo.roomSid else redInfo.roomId
                )
            }

            updateWeight(
                if (redInfo.isRed) redInfo.totalScore else blueInfo.totalScore,
                if (redInfo.isRed) blueInfo.totalScore else redInfo.totalScore
            )

            // Seconds left are the end time minus the server clock. timeSpan replaces that value
            // only when it is at least 1 and smaller. For example, 120 s left with timeSpan 90
            // gives 90; timeSpan 0 or 150 keeps 120.
            val localLeftTime =
                (result.time - App.instance.getServerTimeMillis()) / 1000
            var leftTime = localLeftTime
            if (1 <= result.timeSpan
                && result.timeSpan < localLeftTime
            ) {
                leftTime = result.timeSpan.toLong()
            }

            // Posting the value and then starting the timer restarts the view model's countdown
            // from the fresh value. refreshTime shows it right away instead of waiting for the
            // first tick.
            roomPKCompViewModel.postPkLeftTime(leftTime.toInt())
            roomPKCompViewModel.startTiming()
            refreshTime(leftTime.toInt())

            if (redInfo.isRed) {
                bindGiftAvatar(redInfo.pkGiftUsers, blueInfo.pkGiftUsers)
            } else {
                bindGiftAvatar(blueInfo.pkGiftUsers, redInfo.pkGiftUsers)
            }
        }

    }

    private fun bindGiftAvatar(
        redPKGiftUsers: List<PKGiftUser>,
        bluePKGiftUsers: List<PKGiftUser>
    ) {
        // Each side has three slots. Slots past the end of the list get an empty URL, which
        // replaces the avatar from an earlier snapshot.
        repeat(3) {
            if (it < redPKGiftUsers.size) {
                redAvatarViews[it].setImageUrl(redPKGiftUsers[it].avatar)
            } else {
                redAvatarViews[it].setImageUrl("")
            }
            if (it < bluePKGiftUsers.size) {
                blueAvatarViews[it].setImageUrl(bluePKGiftUsers[it].avatar)
            } else {
                blueAvatarViews[it].setImageUrl("")
            }
        }
    }

    private fun gotoOtherRoom(roomId: Long) {
        // Dismissing first stops the countdown before the new room is entered.
        dismiss()
        Router.buildRequest(requireActivity(), "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.PK_PROGRESS.from))
            .navigate()
    }

    private fun refreshTime(timeSecond: Int) {

        // A negative value means time is up: the label shows 00:00 and the dialog closes. Zero is
        // displayed but does not close it. For example, 125 shows "02:05".
        val leftTime = if (timeSecond < 0) {
            0
        } else {
            timeSecond
        }

        val minus = leftTime / 60
        val second = leftTime - minus * 60
        binding.timeTv.text = String.format("%02d:%02d", minus, second)
        if (timeSecond < 0) {
            dismiss()
        }
    }
}
