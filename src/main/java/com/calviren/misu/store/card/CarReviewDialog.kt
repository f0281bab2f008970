/*
 * Plays a preview of a mount entrance effect for the current user. onCreate reads the goods info
 * from the arguments. initViews wires the close button and calls playCarReview, which builds
 * entrance attributes from the goods resource URL and the current user's profile. It then
 * downloads the resource into the car folder and passes the local path to the effect view. The
 * effect's listener closes the dialog and reports a preview click. onStart makes the window
 * full-screen, transparent and dimmed.
 */
package com.calviren.misu.store.card

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.download.viewmodel.DownloadViewModel
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodsInfo
import store.binding.StoreEffectBinding
import com.calviren.misu.store.stat.StoreStatEvent
import app.effect.car.CarEffectItem
import effect.callback.ProgressListener
import com.calviren.frame.mvvm.view.viewBinding
import profile.module.ProfileModule
import room.enter.RoomUserEnterAttr
import store.listener.PreviewLauncher

/**
 * 坐骑预览页面
 */
class CarReviewDialog : BaseDialogFragment(R.layout.store_dialog_card_review), PreviewLauncher {

    var goodsInfo: StoreGoodsInfo? = null

    private val binding: StoreEffectBinding by viewBinding(StoreEffectBinding::bind)

    private val downloadViewModel by viewModels<DownloadViewModel>()

    private fun playCarReview() {
        val goodsInfo = goodsInfo
        val userInfo = ProfileModule.getCurrentUser()
        // Without goods info or a current user there is nothing to play, so the dialog closes at
        // once.
        if (goodsInfo == null || userInfo == null) {
            dismiss()
            return
        }

        // Profile levels are converted with toLong to fill the Long level fields.
        val userEnterAttr = RoomUserEnterAttr(
            userCarUrl = goodsInfo.resUrl,
            userLevel = userInfo.level.toLong(),
            userVipLevel = userInfo.vipLevel.toLong(),
            userSvipLevel = userInfo.svipLevel.toLong(),
            userNick = userInfo.name,
            userImgUrl = userInfo.url
        )

        val effectUrl = userEnterAttr.userCarUrl
        val carRootPath = FilePath.carPath
        // With no car folder the method returns without dismissing, leaving an empty dialog that
        // only the close button can end.
        if (carRootPath.isNullOrEmpty()) {
            return
        }

        // Observed on viewLifecycleOwner, so this must run after the view exists, as it does from
        // initViews. A null or empty local path means the download produced nothing, and the
        // dialog closes.
        downloadViewModel.downloadResource(carRootPath, effectUrl).observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                dismiss()
                return@observe
            }

            // Both callbacks close the dialog and report a preview click event: onProgress reports
            // the result as FAILED and onComplete reports it as SUCCESS.
            val listener = object : ProgressListener {
                override fun onProgress(progress: Int) {
                    dismiss()
                    val event = StoreStatEvent(CommonEventValue.Action.BTN_CLICK)
                    event.btnLabel.setValue(StoreStatEvent.Btn.PREVIEW)
                    event.resultLabel.setValue(CommonEventValue.Result.FAILED)
                    event.report()
                }

                override fun onComplete() {
                    dismiss()
                    val event = StoreStatEvent(CommonEventValue.Action.BTN_CLICK)
                    event.btnLabel.setValue(StoreStatEvent.Btn.PREVIEW)
                    event.resultLabel.setValue(CommonEventValue.Result.SUCCESS)
                    event.report()
                }
            }

            // Added with looping set, together with the listener above and the attributes carrying
            // the nickname, avatar and levels.
            binding.effectView.addEntity(
                CarEffectItem(
                    path = it,
                    userEnterAttr = userEnterAttr,
                    looping = true,
                    listener = listener
                )
            )
        }
    }

    private fun resetDialogAttributes() {
        //获取dialog
        dialog?.run {
            //获取对应的window对象
            val window = window
            window?.let {
                //设置dialog的宽高属性
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                //设置系统默认的Dialog背景为透明色
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = it.attributes
                //可以设置Dialog背景的透明度
                layoutParams.dimAmount = 0.7f
                // Written back because changes to the fetched attributes object take effect only
                // when they are set on the window again.
                it.attributes = layoutParams
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        playCarReview()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsInfo = arguments?.getParcelable<StoreGoodsInfo>("extra_good_info")
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "CarReviewFragment")
    }
}
