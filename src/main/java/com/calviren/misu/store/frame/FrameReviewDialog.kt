/*
 * Shows a dialog that previews an avatar frame on the current user's avatar and lets the user buy
 * it. onCreate reads the goods info from the arguments. initViews then fills in the price and
 * remaining days, wires the buy button and starts loading the frame animation. The animation is
 * decoded from the goods' resource URL and played in the frame view, and a preview statistic is
 * reported for either outcome. The animation is stopped when the view lifecycle is destroyed, and
 * other screens open the dialog through startPreview.
 */
package com.calviren.misu.store.frame

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.effect.svga.parser as svgaParser
import com.calviren.frame.statistics.CommonEventValue.Action
import com.calviren.frame.statistics.CommonEventValue.Result
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.stat.StoreStatEvent
import com.calviren.misu.store.util.bindRemainingDays
import com.calviren.misu.store.util.showBuySuccessDialog
import com.calviren.misu.store.util.showConfirmBuyDialog
import com.calviren.misu.store.viewmodel.StoreViewModel
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import app.result.Result2
import app.store.viewmodel.StoreViewModelFactory
import app.ui.toast.showResultToast
import app.ui.util.FragmentUtils.isFragmentActive
import app.url.UrlConstants
import app.util.DisplayUtils
import app.web.bridge.nav.PayNavigation
import store.binding.StoreProductBinding
import store.listener.PreviewLauncher
import com.calviren.frame.mvvm.view.viewBinding
import profile.module.ProfileModule
import java.net.URL

class FrameReviewDialog :
    BaseDialogFragment(R.layout.store_dialog_frame_review),
    PreviewLauncher {

    private val binding: StoreProductBinding by viewBinding(StoreProductBinding::bind)

    private val storeViewModel: StoreViewModel by activityViewModels {
        StoreViewModelFactory()
    }

    /**
     * Null until onCreate reads the arguments, and stays null if none were passed; then the buy
     * button does nothing and playFrameReview receives null and dismisses the dialog.
     */
    var goodsInfo: StoreGoodsInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setOnClickListener { dismiss() }

        binding.ivAvatar.setImageUrl(ProfileModule.getCurrentUser()?.url)
        binding.tvPrice.text = goodsInfo?.goldCoins.toString()
        // validPeriod is multiplied by 1000 before being passed, so 3600 becomes 3600000, and a
        // missing info or period becomes 0.
        bindRemainingDays(StoreGoodType.FRAME, binding.tvRemainTime, (goodsInfo?.validPeriod ?: 0L) * 1000L)

        binding.btnBuy.setOnClickListener { _ ->
            val info = goodsInfo ?: return@setOnClickListener
            val fm = childFragmentManager
            // The purchase starts only from the confirm callback. Each confirmed purchase adds a
            // new observer tied to the view lifecycle, so results that arrive after the view is
            // destroyed are not delivered here.
            showConfirmBuyDialog(goodsInfo = info, fragmentManager = fm) {
                storeViewModel.buyGood(goodId = info.id, price = info.goldCoins, goodType = info.goodsType)
                    .observe(viewLifecycleOwner) {
                        when (it) {
                            is Result2.Success -> showBuySuccessDialog(info, childFragmentManager)
                            else -> {
                                showResultToast(it)
                                // Every non-success result shows a toast, but only a failure
                                // caused by insufficient currency goes on to open the pay page.
                                if (it is Result2.Failure && it.error is CurrencyNotSufficientError) {
                                    activity?.let { act ->
                                        PayNavigation.openPay(act, UrlConstants.storeUrl)
                                    }
                                }
                            }
                        }
                    }
            }

        }

        // Called last so the click listeners are already set even when an empty URL dismisses the
        // dialog at once.
        playFrameReview(goodsInfo?.resUrl)
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, once the dialog's window exists.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            // Width is fixed at 303dp converted to pixels and height wraps the content; the
            // transparent drawable replaces the window's default background.
            setLayout(DisplayUtils.dp2px(303F), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing the view lifecycle rather than the fragment's stops the animation whenever the
        // view is torn down, even if the fragment itself survives.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            @Suppress("unused")
            fun onDestroy(owner: LifecycleOwner) {
                binding.svgaFrame.stopAnimation(true)
            }
        })
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "FrameReviewFragment")
    }

    private fun playFrameReview(frameResUrl: String?) {
        // With no resource URL there is nothing to preview, so the frame view is hidden and the
        // dialog closes.
        if (frameResUrl.isNullOrEmpty()) {
            binding.svgaFrame.visibility = View.GONE
            dismiss()
        } else {
            svgaParser.decodeFromURL(URL(frameResUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Decoding completes asynchronously, so the result is dropped if the fragment
                    // is no longer active by then.
                    if (!isFragmentActive(this@FrameReviewDialog)) {
                        return
                    }
                    binding.svgaFrame.run {
                        visibility = View.VISIBLE
                        setImageDrawable(SVGADrawable(videoItem))
                        startAnimation()
                    }
                    // Success and error both report the same PREVIEW button event and differ only
                    // in the preview result label.
                    StoreStatEvent(Action.BTN_CLICK).run {
                        btnLabel.setValue(StoreStatEvent.Btn.PREVIEW)
                        previewResultLabel.setValue(Result.SUCCESS)
                        report()
                    }
                }

                override fun onError() {
                    StoreStatEvent(Action.BTN_CLICK).run {
                        btnLabel.setValue(StoreStatEvent.Btn.PREVIEW)
                        previewResultLabel.setValue(Result.FAILED)
                        report()
                    }
                }
            })
        }
    }

}
