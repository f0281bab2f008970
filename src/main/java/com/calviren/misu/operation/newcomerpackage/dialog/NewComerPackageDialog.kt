/*
 * Shows a centered dialog that cannot be cancelled and presents a newcomer recharge reward
 * described by a RechargeGuideResult. The result is assigned directly or copied from the arguments
 * by the route binder in onCreate. initViews builds the title and content strings and swaps an
 * "[ICON]" marker in each for a scaled coin bitmap. It also styles the reward number that follows
 * each marker. Closing records the guide as shown in NewComerLocaleService, and the chat button
 * dismisses and routes to the room named by the result's roomId.
 */
package com.calviren.misu.operation.newcomerpackage.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import app.util.DisplayUtils
import app.route.Router
import app.ui.toast.showToastRes
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.ui.binding.GiftTipBinding
import recharge.guide.span.CenteredImageSpan
import app.room.RoomModule
import app.roomlist.viewmodel.RoomListView
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.operation.R
import com.calviren.misu.operation.newcomerpackage.data.RechargeGuideResult
import com.calviren.misu.operation.newcomerpackage.datasource.local.NewComerLocaleService
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom

class NewComerPackageDialog :
    BaseDialogFragment(R.layout.operation_fragment_new_comer_package) {

    /**
     * initViews dismisses the dialog at once if this is still null when the views are built.
     */
    var rechargeGuideResult: RechargeGuideResult? = null

    private val binding: GiftTipBinding by viewBinding(GiftTipBinding::bind)
    private val roomListViewModel: RoomListView? by lazy { RoomModule.getRoomViewModel(this) }

    override val fgTag: String = "NewComerPackageDialog"

    /**
     * Together with getCanceledOnTouchOutside, the back key and taps outside do not close the
     * dialog, so it leaves through the dismiss calls in initViews.
     */
    override fun getCancelable(): Boolean = false

    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments exist, the binder overwrites rechargeGuideResult with the parcelable, or
        // with null when the key is absent. Without arguments it keeps a value set directly.
        Router.bindObject(this)
    }

    override fun onStart() {
        super.onStart()
        // set the animations to use on showing and hiding the dialog
        resetDialogAttributes()
    }

    /**
     * Runs from onStart, when the dialog window exists, and returns quietly if it does not. It
     * makes the window 320dp wide, as tall as the screen, transparent and centered.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        with(window) {
            setWindowAnimations(com.calviren.misu.R.style.CommonDialogAnim)
            setLayout(DisplayUtils.dpToPx(320f), DisplayUtils.getScreenHeight())
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept; a 48x36 bitmap scaled to
     * 24x24 uses factors 0.5 and about 0.667.
     */
    private fun imageScale(bitmap: Bitmap, dst_w: Int, dst_h: Int): Bitmap {
        val src_w = bitmap.width
        val src_h = bitmap.height
        val scale_w = dst_w.toFloat() / src_w
        val scale_h = dst_h.toFloat() / src_h
        val matrix = Matrix()
        matrix.postScale(scale_w, scale_h)
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true)
    }

    override fun initViews() {
        super.initViews()
        val context = activity ?: return
        // Also covers an activity already finishing, where showing content would be pointless.
        if (rechargeGuideResult == null || context.isFinishing) {
            dismiss()
            return
        }
        // Only the close button sets the shown flag; leaving through the chat button does not.
        binding.btnClose.setOnClickListener {
            NewComerLocaleService.hadShowRechargeGuide = true
            dismiss()
        }
        binding.btnComeToChat.setOnClickListener {
            val data = rechargeGuideResult ?: return@setOnClickListener
            // A roomId of 0 counts as no room: the user gets a failure toast and the dialog stays
            // open.
            if (data.roomId == 0L) {
                showToastRes(com.calviren.misu.R.string.common_failed)
                return@setOnClickListener
            }
            dismiss()
            Router.buildRequest(requireContext(), "/room")
                .putParcelable("extra_enter_room_info", EnterRoomInfo(data.roomId, JoinRoomFrom.RECHARGE_GUIDE.from))
                .putBoolean("extra_show_frozen_gold", true)
                .navigate()
        }
        val title = ResourceUtils.getString(
            R.string.recharge_title,
            rechargeGuideResult!!.totalCoin
        )
        val content = ResourceUtils.getString(
            R.string.recharge_content,
            rechargeGuideResult!!.flowTime,
            rechargeGuideResult!!.flowCoin
        )
        // Digit counts of the reward numbers; a totalCoin of 500 gives 3. They set where each
        // number span ends.
        val titleRewardLength = rechargeGuideResult!!.totalCoin.toString().length
        val contentRewardLength = rechargeGuideResult!!.flowCoin.toString().length

        // Both strings must contain the six-character "[ICON]" marker. The title uses its first
        // marker, the content its last.
        val titleIconStart = title.indexOf("[ICON]");
        val contentIconStart = content.lastIndexOf("[ICON]")

        val bitmap = BitmapFactory.decodeResource(requireContext().resources, R.drawable.recharge_ic_coin_filled);

        val titleSS = SpannableString(title)
        val titleColor = ForegroundColorSpan(ResourceUtils.getColor(com.calviren.misu.R.color.color_f9ab1c))
        // Colors the characters after the marker; with the marker at 10 and totalCoin 500, the
        // range is 16 to 20, the three digits plus one more character.
        titleSS.setSpan(
            titleColor,
            titleIconStart + 6,
            titleIconStart + 6 + titleRewardLength + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The 24dp size spans the marker too, so the icon and the number share one text size.
        titleSS.setSpan(
            AbsoluteSizeSpan(24, true),
            titleIconStart,
            titleIconStart + 6 + titleRewardLength + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val titleImageSpan = CenteredImageSpan(
            requireContext(),
            imageScale(bitmap, DisplayUtils.dpToPx(24f), DisplayUtils.dpToPx(24f))
        )
        // The image span covers exactly the six marker characters, so the coin is drawn in place
        // of "[ICON]".
        titleSS.setSpan(
            titleImageSpan,
            titleIconStart,
            titleIconStart + 6,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvTitle.text = titleSS

        // The content icon uses a smaller 18dp copy of the same decoded bitmap.
        val contentImageSpan = CenteredImageSpan(
            requireContext(),
            imageScale(bitmap, DisplayUtils.dpToPx(18f), DisplayUtils.dpToPx(18f))
        )
        val contentSS = SpannableString(content)
        val contentColor = ForegroundColorSpan(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
        contentSS.setSpan(
            contentColor,
            contentIconStart + 6,
            contentIconStart + 6 + contentRewardLength + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Bold and color cover the same range as the flowCoin number, plus one character.
        contentSS.setSpan(
            StyleSpan(Typeface.BOLD),
            contentIconStart + 6,
            contentIconStart + 6 + contentRewardLength + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        contentSS.setSpan(
            contentImageSpan,
            contentIconStart,
            contentIconStart + 6,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = contentSS

    }

}
