/*
 * A full-screen dialog fragment that shows a room combat result taken from its arguments under
 * "extra_combat_result". initViews reads that argument, builds fixed lists of row holders over the
 * layout and wires the close buttons. loadData then chooses the layout by result code: a win fills
 * the winner rows from the winning team, and a draw fills both team columns and shows the empty
 * title when both teams are empty. A missing result dismisses the dialog, and onStart styles the
 * window each time the dialog starts.
 */
package com.calviren.misu.room.combat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import room.combat.rank.CombatRankHolder
import app.room.binding.DrawnResultBinding
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.room.R

/**
 * 对战结果弹窗
 */
class CombatResultDialog : BaseDialogFragment(R.layout.combat_result_room_dialog) {

    override val fgTag: String get() = "CombatResultDialog"

    private val binding by viewBinding(DrawnResultBinding::bind)

    var result: RoomCombatResult? = null

    /**
     * Ten holders, the first over winnerLayout's root; holder i shows the winning team's user at
     * index i.
     */
    private val winnerViews = ArrayList<CombatRankHolder>()

    /**
     * Three holders for each team column of the drawn layout.
     */
    private val redTeamViews = ArrayList<CombatRankHolder>()

    private val blueTeamViews = ArrayList<CombatRankHolder>()

    /**
     * loadData reads result and all three holder lists, so they must be filled here before it
     * runs.
     */
    override fun initViews() {
        super.initViews()
        result = arguments?.getParcelable<RoomCombatResult>("extra_combat_result")
        initWinnerView()
        initRedTeamViews()
        initBlueTeamViews()
        setListener()
    }

    override fun loadData() {
        super.loadData()
        if (result == null) {
            dismiss()
            return
        }

        val results = result?.result

        // The match is on a nullable Int, so a null result field or any code other than 0, 1 or 2
        // leaves the views untouched; for example, code 1 takes the red-win branch.
        when (results) {
            CombatResult.RED_WIN.value -> {
                binding.winnerLayout.scrollView.isVisible = true
                binding.winnerLayout.topBgIcon.background = ResourceUtils.getDrawable(R.drawable.img_rank_redteam_ribbon)
                binding.winnerLayout.titleView.text = ResourceUtils.getString(R.string.room_combat_red_team_win)
                binding.drawnLayout.root.isVisible = false
                bindUserInfo(winnerViews, result?.redTeamUsers, CombatResult.RED_WIN.value)
                return
            }
            CombatResult.BLUE_WIN.value -> {
                binding.winnerLayout.scrollView.isVisible = true
                binding.winnerLayout.topBgIcon.background = ResourceUtils.getDrawable(R.drawable.img_rank_blueteam_ribbon)
                binding.winnerLayout.titleView.text = ResourceUtils.getString(R.string.room_combat_blue_team_win)
                binding.drawnLayout.root.isVisible = false
                bindUserInfo(winnerViews, result?.blueTeamUsers, CombatResult.BLUE_WIN.value)
                return
            }
            CombatResult.DRAWN.value -> {
                binding.winnerLayout.scrollView.isVisible = false
                binding.drawnLayout.root.isVisible = true
                // Each column gets its own team's code as the winner argument, not DRAWN.
                bindUserInfo(redTeamViews, result?.redTeamUsers, CombatResult.RED_WIN.value)
                bindUserInfo(blueTeamViews, result?.blueTeamUsers, CombatResult.BLUE_WIN.value)
                // Both lists must be non-null and empty; for example, an empty red list with a
                // null blue list gives false here, and the normal title stays.
                if (result?.blueTeamUsers?.isEmpty() == true && result?.redTeamUsers?.isEmpty() == true) {
                    showEmptyDrawn()
                }
                return
            }
        }
    }

    private fun bindUserInfo(
        views: List<CombatRankHolder>,
        founds: List<UserModeInfo>?,
        winner: Int
    ) {
        // Holders are matched to users by index, and a holder with no user is hidden: null founds
        // give a null user, and a team shorter than the holders makes get throw. For example, two
        // users and three holders hide holder 2 in the catch, which also hides a holder whose bind
        // throws.
        views.forEachIndexed { index, holder ->
            try {
                val user = founds?.get(index)
                if (user != null) {
                    holder.bind(user.avatar, user.name, index, user.score, winner)
                } else {
                    holder.hide()
                }
            } catch (e: Exception) {
                holder.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so the title-less
        // full-screen theme is in use when it is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.calviren.misu.R.style.FullScreenDialogTheme)
    }

    private fun initWinnerView() {
        winnerViews.add(CombatRankHolder(binding.winnerLayout.root))
        winnerViews.add(CombatRankHolder(binding.winnerLayout.user1.root))
        winnerViews.add(CombatRankHolder(binding.winnerLayout.user2.root))
        winnerViews.add(CombatRankHolder(binding.winnerLayout.user3.root))
        winnerViews.add(CombatRankHolder(binding.winnerLayout.user4.root))

        winnerViews.add(CombatRankHolder(binding.winnerLayout.user5.root))
        winnerViews.add(CombatRankHolder(binding.winnerLayout.user6.root))
        winnerViews.add(CombatRankHolder(binding.winnerLayout.user7.root))
        winnerViews.add(CombatRankHolder(binding.winnerLayout.user8.root))
        winnerViews.add(CombatRankHolder(binding.winnerLayout.user9.root))
    }

    private fun initRedTeamViews() {
        redTeamViews.add(CombatRankHolder(binding.drawnLayout.combatRed.root))
        redTeamViews.add(CombatRankHolder(binding.drawnLayout.combatRed.user1.root))
        redTeamViews.add(CombatRankHolder(binding.drawnLayout.combatRed.user2.root))
    }

    private fun initBlueTeamViews() {
        blueTeamViews.add(CombatRankHolder(binding.drawnLayout.combatBlue.root))
        blueTeamViews.add(CombatRankHolder(binding.drawnLayout.combatBlue.user1.root))
        blueTeamViews.add(CombatRankHolder(binding.drawnLayout.combatBlue.user2.root))
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its size, background and animation are set again on
        // each start.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let {

            // The window fills the screen and has a transparent background, so only the layout's
            // own drawing shows.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            //消除背景
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.apply {
                gravity = Gravity.CENTER
            }
            it.setWindowAnimations(R.style.RoomCloseTipDialogAnim)
            // The changed params are assigned back so the window applies the new gravity.
            it.attributes = params
        }
    }

    private fun setListener() {
        // Each layout has its own close button, and either one dismisses the dialog.
        binding.winnerLayout.closeIcon.setOnClickListener { dismiss() }
        binding.drawnLayout.ivClose.setOnClickListener { dismiss() }
    }

    /**
     * 平手，没有人占领阵营
     */
    private fun showEmptyDrawn() {
        // isInvisible keeps the normal title's space in the layout while the empty title is shown.
        binding.drawnLayout.tvTitle.isInvisible = true
        binding.drawnLayout.tvTitleEmpty.isVisible = true
    }

}
