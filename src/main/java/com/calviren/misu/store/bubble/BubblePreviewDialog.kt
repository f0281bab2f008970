/*
 * Shows a full-screen preview of a chat bubble goods item. onCreate reads the goods info from the
 * arguments. initViews wires the close button and, when a resource URL is present, loads and plays
 * it in the border animation view. onStart restyles the window each time the dialog starts.
 */
package com.calviren.misu.store.bubble

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.frame.mvvm.view.viewBinding
import store.binding.StoreLottieBorderBinding
import store.listener.PreviewLauncher

/**
 * 聊天气泡预览页面
 */
class BubblePreviewDialog : BaseDialogFragment(R.layout.store_dialog_bubble_preview), PreviewLauncher {
    /**
     * Stays null when the arguments hold no "extra_good_info" entry; in that case only the close
     * button is set up.
     */
    var goodsInfo: StoreGoodsInfo? = null

    private val binding: StoreLottieBorderBinding by viewBinding(StoreLottieBorderBinding::bind)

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
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        val resUrl: String? = goodsInfo?.resUrl
        // With a null or empty URL nothing is loaded and the animation view stays blank.
        if (resUrl.isNullOrEmpty()) {
            return
        }

        // Set before the URL is loaded so the animation's image lookups use this folder.
        binding.lottieBorder.setImageAssetsFolder("images/")
        binding.lottieBorder.setAnimationFromUrl(goodsInfo?.resUrl)
        binding.lottieBorder.resumeAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsInfo = arguments?.getParcelable<StoreGoodsInfo>("extra_good_info")
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; it stretches the window to the
        // screen and clears the default background.
        resetDialogAttributes()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "BubblePreviewFragment")
    }

}
