/*
 * Shows the end-of-round result of a game in a centered dialog. It lists each player's result in a
 * recycler, picks a win or fail banner for the current user, and closes itself after a five-second
 * countdown. Routed fields are bound in onCreate, before view setup reads resultList. initViews
 * then wires the adapters and buttons, and observeViewModel loads member profiles for the listed
 * uids before submitting the rows. ResultItemAdapter gets this dialog as its callback, so rows can
 * read getLevel and getMemberInfo.
 */
package com.calviren.misu.room.sud.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.util.runOnUiThread
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.sud.dialog.data.GameItemErrorType
import com.calviren.misu.room.sud.dialog.data.RoomGameResultData
import app.result.Result2
import app.result.lazyNone
import app.util.DisplayUtils
import app.resource.ResourceUtils
import app.route.Router
import com.calviren.frame.mvvm.view.viewBinding
import profile.module.ProfileModule
import app.room.binding.GameResultBinding
import app.room.factory.RoomViewModelFactory
import app.sud.ui.ErrorItemAdapter
import app.sud.ui.ItemDiffCallback
import app.sud.ui.ResultItemAdapter
import app.room.game.model.GameEvent
import app.room.game.model.RoomGameErrorEmptyData

class TeenPattieGameResultDialog : BaseDialogFragment(R.layout.room_teen_pattie_game_result_dialog), ResultItemAdapter.Callback {

    /**
     * Rows to show. When this is null, observeViewModel starts no member lookup and submits
     * nothing.
     */
    var resultList: ArrayList<RoomGameResultData>? = null

    private val binding by viewBinding(GameResultBinding::bind)

    private val sudGameViewModel by activityViewModels<SudGameViewModel> {
        RoomViewModelFactory()
    }

    private val memberViewModel: RoomMemberViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    @Suppress("unused")
    private val attrViewModel: RoomAttrViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    /**
     * Profiles keyed by uid. This map is replaced only when the member lookup succeeds, and stays
     * empty until then.
     */
    private var memberInfo: Map<Long, RoomMember> = emptyMap()

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<GameEvent>(ItemDiffCallback(false))
    }

    /**
     * Non-null only from onStart until the next stop, dismiss or destroy.
     */
    private var countDownTimer: CountDownTimer? = null

    // Updated from the game's level coins in initViews
    private var level = 1

    override fun getLevel(): Int {
        return level
    }

    override fun getMemberInfo(uid: Long): RoomMember {
        // A uid missing from the lookup, or asked for before the lookup returns, gets a
        // placeholder member so its row can still render.
        return memberInfo[uid] ?: RoomMember.createPlaceholder(uid)
    }

    override fun initViews() {
        super.initViews()

        // Each submitted item goes to the adapter registered for its class: result rows, or the
        // empty-list error row.
        listAdapter.register(RoomGameResultData::class.java, ResultItemAdapter(this))
        listAdapter.register(RoomGameErrorEmptyData::class.java, ErrorItemAdapter())

        binding.rvResult.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(activity)
        }

        resultList?.let {
            // Only the current user's entry sets the banner. If that user is not in the list, the
            // image stays as laid out.
            it.firstOrNull {
                it.uid == ProfileModule.getCachedUid()
            }?.let {
                // A player ending with at least GAME_START_COIN_NUM chips counts as a win, e.g.
                // 100 chips wins and 99 fails.
                if (it.chips >= GAME_START_COIN_NUM) {
                    binding.ivResult.setImageResource(R.drawable.img_result_win)
                } else {
                    binding.ivResult.setImageResource(R.drawable.img_result_fail)
                }
            }
        }

        binding.btnPlayAgain.setOnClickListener {
            sudGameViewModel.playAgain()
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // This is integer division, so a level coin of 500 gives level 5, 150 gives 1, and
        // anything under 100 gives 0.
        level = sudGameViewModel.currentGame().getLevelCoin() / 100
    }

    override fun observeViewModel() {
        // The distinct uids are queried once. Each emission refreshes memberInfo on success and
        // then submits the rows again.
        resultList?.let {
            memberViewModel.getRoomMembersInfo(
                it.map { it.uid }.toSet()
            ).observe(viewLifecycleOwner) { result ->
                if (result is Result2.Success) {
                    memberInfo = result.data
                } else if (result is Result2.Failure) {

                }

                if (resultList == null) {
                    listAdapter.submitList(listOf(RoomGameErrorEmptyData(GameItemErrorType.LIST_EMPTY)))
                } else {
                    listAdapter.submitList(resultList!!)
                }
            }
        }
    }

    override fun dismiss() {
        // The countdown is cancelled first so onFinish cannot call dismiss again on a dialog that
        // is already closing.
        countDownTimer?.cancel()
        countDownTimer = null
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindObject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onStop() {
        // Stopping the timer while hidden keeps it from dismissing an off-screen dialog. The next
        // onStart builds a fresh five-second countdown.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onStop()
    }

    override val fgTag: String
        get() = "TeenPattieGameResultDialog"

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()

        // Runs five seconds with one-second ticks. The close button shows whole seconds left, e.g.
        // 3999 ms remaining shows 3, and onFinish dismisses the dialog.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // A tick can arrive after the fragment has left its host, and at that point the
                // binding must not be touched.
                if (!isAdded || isDetached) {
                    return
                }

                runOnUiThread {
                    binding.btnClose.setText(
                        ResourceUtils.getString(
                            R.string.room_game_result_close,
                            millisUntilFinished / 1000
                        )
                    )
                }
            }

        }
        countDownTimer?.start()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val displayWidth = DisplayUtils.getScreenWidth()
        val defaultMargin = DisplayUtils.dp2px(20F)
        // Width is the screen width minus a 20 dp margin on each side, e.g. 1080 px minus 2 × 60
        // px (20 dp at density 3) gives 960 px. Height wraps the content.
        window.setLayout(displayWidth - defaultMargin * 2, WindowManager.LayoutParams.WRAP_CONTENT)

        window.setBackgroundDrawable(
            ColorDrawable(
                ResourceUtils.getColor(
                    com.calviren.misu.R.color.color_99000000
                )
            )
        )
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        window.setWindowAnimations(R.style.RoomCloseTipDialogAnim)
        // Assigning the attributes back is what applies the gravity change to the window.
        window.attributes = layoutParams
    }

    companion object {
        /**
         * The chip count at or above which the win banner is shown.
         */
        const val GAME_START_COIN_NUM = 100
    }
}
