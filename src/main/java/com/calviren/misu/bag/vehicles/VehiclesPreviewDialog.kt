/*
 * Plays a full-screen, looping preview of one bag vehicle's entry effect, labelled with the
 * current user's level, VIP levels, name and image. The item comes from the fragment arguments in
 * onCreate, the window is styled in onStart, and playback starts from initViews. The effect file
 * is downloaded to the car path and then added to the effect view. The dialog closes from the
 * close button, when the item, user or downloaded path is missing, or when the effect listener
 * fires.
 */
package com.calviren.misu.bag.vehicles

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.download.viewmodel.DownloadViewModel
import effect.callback.ProgressListener
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import app.bag.ui.binding.BagEffectViewBinding
import app.bag.listener.GiftPreviewHost
import app.effect.car.CarEffectItem
import profile.module.ProfileModule
import room.enter.RoomUserEnterAttr

class VehiclesPreviewDialog: BaseDialogFragment(R.layout.bag_dialog_vehicles_preview), GiftPreviewHost {
    private val binding by viewBinding(BagEffectViewBinding::bind)

    private val downloadViewModel: DownloadViewModel by viewModels()

    /**
     * Read in onCreate from the extra_bag_gift_info argument; when it is null, playback dismisses
     * the dialog instead.
     */
    var bagGiftInfo: BagGiftInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bagGiftInfo = arguments?.getParcelable("extra_bag_gift_info")
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * Runs in onStart, once the window exists. It fills the screen, drops the default background
     * and dims what lies behind by 0.7.
     */
    private fun resetDialogAttributes() {
        dialog ?: return

        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = attributes
            layoutParams.dimAmount = 0.7f
            attributes = layoutParams
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        playVehiclesPreview()
    }

    private fun playVehiclesPreview() {
        val bagGift = bagGiftInfo
        val userProfile = ProfileModule.getCurrentUser()

        if (bagGift == null || userProfile == null) {
            dismiss()
            return
        }

        val carUserEnterAttr = RoomUserEnterAttr(
            userCarUrl = bagGift.effect,
            userLevel = userProfile.level.toLong(),
            userVipLevel = userProfile.vipLevel.toLong(),
            userSvipLevel = userProfile.svipLevel.toLong(),
            userNick = userProfile.name,
            userImgUrl = userProfile.url
        )

        val carUrl = carUserEnterAttr.userCarUrl

        val carLocalPath = FilePath.carPath

        // Without a local path no download starts and the dialog stays open.
        if (carLocalPath.isNullOrEmpty()) {
            return
        }

        // The observer is tied to the view's lifecycle; an empty path counts as a failed download.
        downloadViewModel.downloadResource(carLocalPath, carUrl).observe(viewLifecycleOwner) { path ->
            if (path.isNullOrEmpty()) {
                dismiss()
                return@observe
            }

            binding.effectView.addEntity(CarEffectItem(
                looping = true,
                path = path,
                userEnterAttr = carUserEnterAttr,
                listener = object : ProgressListener {
                    // The effect players report an error through onProgress (its code), so an
                    // error closes the dialog, as does completion.
                    override fun onProgress(progress: Int) {
                        dismiss()
                    }
                    override fun onComplete() {
                        dismiss()
                    }
                }
            ))
        }
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // Fulfils GiftPreviewHost by showing this dialog under a fixed tag.
        show(fragmentManager, "CarReviewFragment")
    }
}
