/*
 * Shows the outcome of a room-versus-room PK as a full-screen dialog. initViews creates three
 * gifter row binders and styles the heading. loadData then reads a RoomPkInfoList from the
 * arguments and splits its entries into this room and the rival by roomId. It passes them to
 * bindMyRoomInfo, which fills the top gifters and picks a win, lose or draw layout for the room's
 * side, and to bindProgressInfo, which sizes the red and blue score bars. Missing arguments or no
 * own entry close the dialog, and onStart stretches the window over the screen with a transparent
 * background.
 */
package com.calviren.misu.room.pk.result

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.room.R
import app.room.binding.RoomPkBattleBinding
import com.calviren.misu.room.pk.PKResult
import com.calviren.misu.room.pk.RoomPkInfo
import com.calviren.misu.room.pk.RoomPkInfoList
import app.room.pk.rank.RankItemBinder
import app.util.FormatUtils
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding

/**
 * @Description PK 结果显示界面
 */
class PKResultDialog : BaseDialogFragment(R.layout.pk_result_room_dialog) {

    /**
     * Holds the parsed argument; loadData overwrites it, so any value set from outside before
     * loading is replaced.
     */
    var result: RoomPkInfoList? = null

    override val fgTag: String
        get() = "PKResultDialog"

    private val binding: RoomPkBattleBinding by viewBinding(RoomPkBattleBinding::bind)

    /**
     * Rows in rank order, index 0 to 2, added by initViews; bindMyRoomInfo binds only as many rows
     * as this list holds, so nothing is shown unless initViews ran first.
     */
    private val gifterViews: MutableList<RankItemBinder> = mutableListOf()

    /**
     * 设置对敌对双方信息
     */
    private fun bindProgressInfo(myInfo: RoomPkInfo?, rivalInfo: RoomPkInfo?) {
        // Both sides are needed to compute a share; otherwise the bars keep their layout defaults.
        if (myInfo == null || rivalInfo == null) return

        // Only myInfo's isRed flag is checked; the rival is placed on the opposite side without
        // reading its own flag.
        val redInfo: RoomPkInfo = if (myInfo.isRed) myInfo else rivalInfo
        val blueInfo: RoomPkInfo = if (myInfo.isRed) rivalInfo else myInfo

        binding.redRoomNameText.text = redInfo.name
        binding.redAvatarImage.setImageUrl(redInfo.picUrl)
        binding.blueRoomNameText.text = blueInfo.name
        binding.blueAvatarImage.setImageUrl(blueInfo.picUrl)

        binding.teamAScoreText.text = FormatUtils.formatCountOneDecimal(redInfo.totalScore)
        binding.teamBScoreText.text = FormatUtils.formatCountOneDecimal(blueInfo.totalScore)


        // Copies are used so the displayed totals above stay real while the ratio inputs may be
        // replaced.
        var redScore = redInfo.totalScore
        var blueScore = blueInfo.totalScore

        if (redInfo.totalScore == 0L && blueInfo.totalScore == 0L) {    //防止两边分数都为0时，除数为0
            redScore = 1
            blueScore = 1
        }

        // Red's share of the combined score, e.g. red 300 and blue 100 give 0.75; the 0-and-0 case
        // becomes 1 and 1, giving 0.5.
        val scale = (redScore * 1.0f / (redScore + blueScore))
        // Clamping keeps both bars visible: red 990 and blue 10 give 0.99, capped to 0.87, leaving
        // blue 0.13.
        var redFinalScale = if (scale >= 0.87f) 0.87f else scale
        // Red 0 and blue 50 give 0.0, raised to 0.13 so blue gets 0.87.
        redFinalScale = if (redFinalScale < 0.13f) 0.13f else redFinalScale

        // Blue takes the remainder so the two percent widths always add to 1.
        val blueFinalScale = 1.0f - redFinalScale

        (binding.redLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = redFinalScale
        // Assigning the params back calls setLayoutParams, which requests a new layout; mutating
        // the object alone would not re-measure the bar.
        binding.redLayout.layoutParams = binding.redLayout.layoutParams

        (binding.blueLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = blueFinalScale
        binding.blueLayout.layoutParams = binding.blueLayout.layoutParams
    }

    /**
     * 设置我的房间信息
     */
    private fun bindMyRoomInfo(info: RoomPkInfo?) {
        // Without this room's entry there is nothing to show, so the dialog closes.
        if (info == null) {
            dismiss()
            return
        }

        val isRed = info.isRed

        //设置前三名
        for (i in gifterViews.indices) {
            // The row index doubles as the rank passed to the binder; rows beyond the gifter list
            // get the placeholder call below, e.g. with two gifters, row 2 is filled with empty
            // values.
            if (i < info.pkGiftUsers.size) {
                gifterViews[i].bind(
                    info.pkGiftUsers[i].avatar,
                    info.pkGiftUsers[i].name,
                    i,
                    isRed,
                    info.pkGiftUsers[i].score
                )

            } else {
                gifterViews[i].bind("", "", i, isRed, -1)
            }
        }

        val result = info.result

        // Result codes other than the three PKResult values leave every result view in its layout
        // state; only the score text below is set.
        if (result == PKResult.WIN.result) {
            if (isRed) bindRedWinUI(info.name, info.picUrl)
            else bindBlueWinUI(info.name, info.picUrl)

        } else if (result == PKResult.FAIL.result) {
            if (isRed) bindRedLoseUI(info.name, info.picUrl)
            else bindBlueLoseUI(info.name, info.picUrl)

        } else if (result == PKResult.DRAW.result) {
            if (isRed) bindRedDrawnUI(info.picUrl)
            else bindBlueDrawnUI(info.picUrl)
        }

        // Vertical gradient spanning one text height, with CLAMP extending the end colours beyond
        // it; it matches the gradient set on topGifterText in initViews.
        val shader = LinearGradient(
            0f, 0f, 0f, binding.scoreText.paint.textSize,
            Color.parseColor("#ffffee54"), Color.parseColor("#ffffa030"), Shader.TileMode.CLAMP
        )

        binding.scoreText.paint.shader = shader
        binding.scoreText.text = FormatUtils.formatCountOneDecimal(info.totalScore)

    }

    /**
     * 设置红队胜利的界面
     */
    private fun bindRedWinUI(name: String?, picUrl: String?) {
        // Win and lose strings take the room name as a format argument; the draw string takes
        // none.
        binding.leaderboardText.text = ResourceUtils.getString(R.string.room_pk_result_win, name)
        binding.winLightImage.isVisible = true
        binding.crownImage.isVisible = true
        binding.avatarImage.setImageUrl(picUrl)
        binding.topBgImage.setBackgroundResource(R.drawable.img_rank_redteam_ribbon)
    }

    /**
     * 设置红队失败界面
     */
    private fun bindRedLoseUI(name: String?, picUrl: String?) {
        binding.leaderboardText.text = ResourceUtils.getString(R.string.room_pk_result_losed, name)
        binding.loseImage.isVisible = true
        binding.badgeImage.isVisible = true
        binding.avatarImage.setImageUrl(picUrl)
        binding.badgeImage.setImageResource(R.drawable.ic_pk_losed_badge)
        binding.topBgImage.setBackgroundResource(R.drawable.img_rank_redteam_shootingstar)
    }

    /**
     * 设置红队平局界面
     */
    private fun bindRedDrawnUI(picUrl: String?) {
        binding.leaderboardText.text = ResourceUtils.getString(R.string.room_pk_result_drawn_game)
        binding.drawnImage.isVisible = true
        binding.badgeImage.isVisible = true
        binding.avatarImage.setImageUrl(picUrl)
        binding.badgeImage.setImageResource(R.drawable.ic_pk_drawn_badge)
        binding.topBgImage.setBackgroundResource(R.drawable.img_rank_redteam_wings)
    }

    /**
     * The blue variants differ from the red ones only in the top background drawable.
     */
    private fun bindBlueWinUI(name: String?, picUrl: String?) {
        binding.leaderboardText.text = ResourceUtils.getString(R.string.room_pk_result_win, name)
        binding.winLightImage.isVisible = true
        binding.crownImage.isVisible = true
        binding.avatarImage.setImageUrl(picUrl)
        binding.topBgImage.setBackgroundResource(R.drawable.img_rank_blueteam_ribbon)
    }

    private fun bindBlueLoseUI(name: String?, picUrl: String?) {
        binding.leaderboardText.text = ResourceUtils.getString(R.string.room_pk_result_losed, name)
        binding.loseImage.isVisible = true
        binding.badgeImage.isVisible = true
        binding.avatarImage.setImageUrl(picUrl)
        binding.badgeImage.setImageResource(R.drawable.ic_pk_losed_badge)
        binding.topBgImage.setBackgroundResource(R.drawable.img_rank_blueteam_shootingstar)
    }

    private fun bindBlueDrawnUI(picUrl: String?) {
        binding.leaderboardText.text = ResourceUtils.getString(R.string.room_pk_result_drawn_game)
        binding.drawnImage.isVisible = true
        binding.badgeImage.isVisible = true
        binding.avatarImage.setImageUrl(picUrl)
        binding.badgeImage.setImageResource(R.drawable.ic_pk_drawn_badge)
        binding.topBgImage.setBackgroundResource(R.drawable.img_rank_blueteam_wings)
    }

    /**
     * Rows are added in the fixed order one, two, three so that their list indices match the rank
     * positions.
     */
    override fun initViews() {
        super.initViews()

        gifterViews.add(
            RankItemBinder(
                binding.oneGifterBinding.userAvatar,
                binding.oneGifterBinding.userName,
                binding.oneGifterBinding.numIv,
                binding.oneGifterBinding.scoreLl,
                binding.oneGifterBinding.scoreTv
            )
        )

        gifterViews.add(
            RankItemBinder(
                binding.twoGifterBinding.userAvatar,
                binding.twoGifterBinding.userName,
                binding.twoGifterBinding.numIv,
                binding.twoGifterBinding.scoreLl,
                binding.twoGifterBinding.scoreTv
            )
        )

        gifterViews.add(
            RankItemBinder(
                binding.threeGifterBinding.userAvatar,
                binding.threeGifterBinding.userName,
                binding.threeGifterBinding.numIv,
                binding.threeGifterBinding.scoreLl,
                binding.threeGifterBinding.scoreTv
            )
        )

        val shader = LinearGradient(
            0f, 0f, 0f, binding.topGifterText.paint.textSize,
            Color.parseColor("#ffffee54"), Color.parseColor("#ffffa030"), Shader.TileMode.CLAMP
        )

        binding.topGifterText.paint.shader = shader
        binding.topGifterText.text = ResourceUtils.getString(R.string.room_pk_result_top_gifter)

        // Closing is the only handler set here.
        binding.closeImage.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        // Reads the list under the "extra_pk_result" key; a missing bundle or key gives null and
        // closes the dialog.
        result = arguments?.getParcelable("extra_pk_result")

        if (result == null) {
            dismiss()
            return
        }

        var myInfo: RoomPkInfo? = null
        var rivalInfo: RoomPkInfo? = null

        // The entry whose roomId equals the list's roomId is this room and any other is the rival;
        // if several entries match either case, the last one wins.
        result!!.infoList.forEach {
            if (it.roomId == result!!.roomId) myInfo = it
            else rivalInfo = it
        }

        // Own info is bound first, so a missing own entry has already triggered dismiss before
        // bindProgressInfo returns early on the null.
        bindMyRoomInfo(myInfo)
        bindProgressInfo(myInfo, rivalInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is done in onCreate.
        setStyle(STYLE_NO_TITLE, com.calviren.misu.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, and the settings are reapplied on every start.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // Exits without changes when the fragment has no dialog.
        val dialog = dialog ?: return
        dialog.window?.let { window ->
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Gravity is changed on the attributes object and written back below so the window
            // applies it.
            val dialogWindowAttr = window.attributes
            dialogWindowAttr.gravity = Gravity.CENTER
            window.setWindowAnimations(R.style.RoomCloseTipDialogAnim)
            window.attributes = dialogWindowAttr
        }
    }

}
