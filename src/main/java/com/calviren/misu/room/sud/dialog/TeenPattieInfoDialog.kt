/*
 * Shows the three Teen Pattie levels as cards with their coin amounts and lets a tap switch the
 * level held in SudGameViewModel. initViews wires the close icon and the three cards and fills the
 * coin labels from each level's levelCoin. onStart then sizes and centers the dialog window each
 * time it becomes visible. Both view models are scoped to the hosting activity, so a level set
 * here is seen by anything else in that activity that reads the same SudGameViewModel.
 */
package com.calviren.misu.room.sud.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.resource.ResourceUtils
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import app.util.DisplayUtils
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import app.room.binding.CoinCardsBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.sud.comp.data.RoomTeenPattieLevelData

class TeenPattieInfoDialog : BaseDialogFragment(R.layout.room_teen_pattie_info_dialog) {

    private val binding by viewBinding(CoinCardsBinding::bind)

    /**
     * Scoped to the activity rather than this dialog, so the chosen level outlives the dialog's
     * dismissal.
     */
    private val sudGameViewModel by activityViewModels<SudGameViewModel> { RoomViewModelFactory() }

    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    // Centered dialog with a 20dp margin on each side
    private fun resetDialogAttributes() {
        // When the dialog or its window is null, nothing is resized and the window keeps its
        // default layout.
        dialog?.window?.apply {
            val screenWidth = DisplayUtils.screenWidth()

            // The width leaves 20dp on each side, e.g. a 1080px screen at density 3 gives 1080 -
            // 60 * 2 = 960px; the height wraps the content.
            setLayout(screenWidth - DisplayUtils.dp2px(20f) * 2, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(com.calviren.misu.R.color.color_99000000)))

            val params = attributes
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
            setWindowAnimations(R.style.RoomCloseTipDialogAnim)

            // The edited params are assigned back so the window applies the new gravity.
            attributes = params
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.cardElementary.setOnClickListener {
            // Tapping the level already chosen, or any card while a game is playing, only closes
            // the dialog, so the level never changes mid-game.
            if (sudGameViewModel.getTeenPattieLevel() == RoomTeenPattieLevelData.ELEMENTARY || sudGameViewModel.isGamePlaying()) {
                dismiss()
                return@setOnClickListener
            }
            sudGameViewModel.setTeenPattieLevel(RoomTeenPattieLevelData.ELEMENTARY)
            dismiss()
        }
        binding.cardIntermediate.setOnClickListener {
            if (sudGameViewModel.getTeenPattieLevel() == RoomTeenPattieLevelData.INTERMEDIATE || sudGameViewModel.isGamePlaying()) {
                dismiss()
                return@setOnClickListener
            }
            sudGameViewModel.setTeenPattieLevel(RoomTeenPattieLevelData.INTERMEDIATE)
            dismiss()
        }
        binding.cardMaster.setOnClickListener {
            if (sudGameViewModel.getTeenPattieLevel() == RoomTeenPattieLevelData.MASTER || sudGameViewModel.isGamePlaying()) {
                dismiss()
                return@setOnClickListener
            }
            sudGameViewModel.setTeenPattieLevel(RoomTeenPattieLevelData.MASTER)
            dismiss()
        }

        // The labels are filled once per initViews from fixed level values, not from the current
        // selection.
        binding.tvElementaryCoin.text = RoomTeenPattieLevelData.ELEMENTARY.levelCoin.toString()
        binding.tvIntermediateCoin.text = RoomTeenPattieLevelData.INTERMEDIATE.levelCoin.toString()
        binding.tvMasterCoin.text = RoomTeenPattieLevelData.MASTER.levelCoin.toString()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog and its window have been created, so the layout and
        // gravity can take effect.
        resetDialogAttributes()
    }
}
