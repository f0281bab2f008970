/*
 * Shows a preview dialog for an avatar frame gift, with the user's avatar, the remaining time and
 * an action button. onCreate reads the gift from the arguments into bagGiftInfo, and initViews
 * later uses that field to fill the views, style the button and play the SVGA effect. The button
 * maps the gift's status to an action and asks for confirmation. Once confirmed, it closes the
 * dialog and passes the gift to the shared view model. onStart sizes the window each time, and an
 * observer on the view lifecycle stops the animation when the view is torn down.
 */
package com.calviren.misu.bag.frames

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
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.ui.util.FragmentUtils.isFragmentActive
import app.util.DisplayUtils
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.effect.svga.parser as svgaParser
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.data.DealBagGiftType
import app.bag.ui.binding.BagAvatarBinding
import bag.gift.support.BagGiftDialogUtils.showConfirmDialog
import bag.viewmodel.BagViewModelFactory
import app.bag.listener.GiftPreviewHost
import com.calviren.misu.bag.viewmodel.BagViewModel
import profile.module.ProfileModule
import java.net.URL

class FramesPreviewDialog :
    BaseDialogFragment(R.layout.bag_dialog_frame_preview),
    GiftPreviewHost {

    private val binding: BagAvatarBinding by viewBinding(BagAvatarBinding::bind)
    /**
     * Scoped to the host activity, so other screens of the same activity see the results of
     * dealBagGift; the factory builds it on first access.
     */
    private val bagViewModel: BagViewModel by activityViewModels<BagViewModel> {
        BagViewModelFactory()
    }
    /**
     * Public, but onCreate overwrites it from the arguments, so a value set before then is lost
     * unless the arguments also carry it.
     */
    var bagGiftInfo: BagGiftInfo? = null

    /**
     * A null or empty effect hides the frame and closes the dialog at once, so a gift with no
     * effect never stays on screen; a null bagGiftInfo takes this path too.
     */
    private fun playFramePreview(effect: String?) {

        if (effect.isNullOrEmpty()) {
            binding.svgaFrame.visibility = View.GONE
            dismiss()
        } else {

            svgaParser.decodeFromURL(
                URL(effect),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Decoding finishes asynchronously, so the dialog may already be gone;
                        // returning here keeps the callback from touching a binding that no longer
                        // has a view.
                        if (!isFragmentActive(this@FramesPreviewDialog)) return
                        binding.svgaFrame.visibility = View.VISIBLE
                        val drawable = SVGADrawable(videoItem)
                        binding.svgaFrame.setImageDrawable(drawable)
                        binding.svgaFrame.startAnimation()
                    }

                    override fun onError() {
                    }
                }
            )
        }
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "FrameReviewFragment")
    }

    /**
     * Sets a fixed width of 303 dp converted to pixels, with the height wrapping the content. The
     * transparent window background lets only the layout's own background show.
     */
    private fun resetDialogAttributes() {
        dialog?.window?.let {
            it.setLayout(
                DisplayUtils.dpToPx(303f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }
    }

    override fun initViews() {
        super.initViews()

        binding.apply {
            ivClose.setOnClickListener { dismiss() }
            ivAvatar.setImageUrl(ProfileModule.getCurrentUser()?.url)
            tvRemainTime.text = bagGiftInfo?.effectiveStr
            btn.setOnClickListener {

                // Reads the field at click time and does nothing if no gift is held.
                val bagGiftInfo = this@FramesPreviewDialog.bagGiftInfo ?: return@setOnClickListener
                // INIT and ACTIVATE_NOT_USE both lead to ACTIVATE_OR_USE, and ACTIVATE_IN_USE
                // leads to REMOVE. EXPIRE or any other status returns early, so an expired gift's
                // button shows no confirmation.
                val action = when (bagGiftInfo.status) {
                    BagGiftStatus.INIT.status -> DealBagGiftType.ACTIVATE_OR_USE
                    BagGiftStatus.ACTIVATE_IN_USE.status -> DealBagGiftType.REMOVE
                    BagGiftStatus.ACTIVATE_NOT_USE.status -> DealBagGiftType.ACTIVATE_OR_USE
                    else -> return@setOnClickListener
                }

                // Once confirmed, the gift currently held by the dialog is sent to the view model
                showConfirmDialog(action, childFragmentManager) {
                    dismiss()
                    // The action is the one chosen when the button was clicked. The id and bagId
                    // are read from the field again at confirmation time.
                    bagViewModel.dealBagGift(
                        this@FramesPreviewDialog.bagGiftInfo!!.id,
                        this@FramesPreviewDialog.bagGiftInfo!!.bagId,
                        action
                    )
                }
            }

            // Only styles the button. A null gift or an unknown status leaves the layout's default
            // look, and EXPIRE gets the grey text and expired background even though its clicks do
            // nothing.
            when (bagGiftInfo?.status) {
                BagGiftStatus.INIT.status -> {
                    binding.btn.apply {
                        setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                        background = ResourceUtils.getDrawable(R.drawable.bag_not_use_bg)
                        text = ResourceUtils.getString(R.string.bag_actived)
                    }
                }
                BagGiftStatus.ACTIVATE_IN_USE.status -> {
                    binding.btn.apply {
                        setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                        background = ResourceUtils.getDrawable(R.drawable.bag_in_use_bg)
                        text = ResourceUtils.getString(R.string.bag_remove)
                    }
                }
                BagGiftStatus.ACTIVATE_NOT_USE.status -> {
                    binding.btn.apply {
                        setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                        background = ResourceUtils.getDrawable(R.drawable.bag_not_use_bg)
                        text = ResourceUtils.getString(R.string.bag_use_it)
                    }
                }
                BagGiftStatus.EXPIRE.status -> {
                    binding.btn.apply {
                        setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_ABACB8))
                        background = ResourceUtils.getDrawable(R.drawable.bag_expire_bg)
                        text = ResourceUtils.getString(R.string.bag_expired)
                    }
                }
            }

            // Runs last, so every view above is already set even if an empty effect closes the
            // dialog right away.
            playFramePreview(bagGiftInfo?.effect)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves bagGiftInfo null.
        bagGiftInfo = arguments?.getParcelable<BagGiftInfo>("extra_bag_gift_info")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start of the fragment, so the width and background are applied again after
        // the dialog returns from the background.
        resetDialogAttributes()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stop the frame animation when the view is destroyed
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            // Tied to the view lifecycle rather than the fragment's, so it fires each time the
            // view is destroyed, even if the fragment instance lives on.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.svgaFrame.stopAnimation(true)
            }
        })
    }
}
