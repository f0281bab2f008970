/*
 * Shows a full-screen preview of a chat bubble item from the bag. onCreate reads the item from the
 * arguments, and initViews asks the activity-scoped BagViewModel to resolve where the bubble file
 * is stored on the device. observeViewModel then receives that path through bubbleSavePath. A png
 * path is drawn straight away as a nine-patch background. A zip path leads to a config.json in the
 * same folder, which names a nine-patch image and either one whole-bubble SVGA animation or up to
 * four corner animations. Each corner is placed by setting the margins of its spacer view, and
 * each animation is sized after it has been decoded.
 */
package com.calviren.misu.bag.textbubble

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateMarginsRelative
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.ui.util.FragmentUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.DisplayUtils as LayoutUtils
import bag.viewmodel.BagViewModelFactory
import app.bag.data.NinePatchInfo
import app.bag.listener.GiftPreviewHost
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.data.json.gson
import com.calviren.frame.effect.svga.parser
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BubblePosition
import app.bag.ui.binding.BagMsgEffectBinding
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGADrawable
import java.io.File
import kotlin.math.roundToInt

class BubblePreviewDialog :
    BaseDialogFragment(R.layout.bag_dialog_bubble_preview), GiftPreviewHost {

    /**
     * Binds the dialog's inflated layout. It is only valid while the view exists, which is why the
     * asynchronous callbacks check that the fragment is still active before they use it.
     */
    private val binding by viewBinding(BagMsgEffectBinding::bind)

    /**
     * Set from the arguments in onCreate. It stays null if the caller did not put a parcelable
     * under "extra_bag_gift_info".
     */
    var bagGiftInfo: BagGiftInfo? = null

    /**
     * Scoped to the host activity, so bubbleSavePath is shared with the other fragments of that
     * activity that use BagViewModel.
     */
    private val bagViewModel by activityViewModels<BagViewModel> { BagViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bagGiftInfo = arguments?.getParcelable("extra_bag_gift_info")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start so the window is full screen, transparent and dimmed by 0.2 each
        // time the dialog becomes visible.
        resetDialogAttributes()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "BubblePreviewFragment")
    }

    //重置弹出框属性
    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.2f)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        val fileUrl = bagGiftInfo?.effect
        if ((fileUrl?.length ?: 0) > 0) {
            // The path is only requested when effect is non-null and non-empty, so the !! here
            // cannot fail. If effect is empty, no bubble is ever drawn.
            bagViewModel.getBubbleSavePath(null, bagGiftInfo!!)  //获取气泡存放的路径
        }
    }

    override fun observeViewModel() {
        // The second element of the pair is the local file path. Only its suffix decides which
        // renderer runs: "a/b.zip" goes to setVipBubble, "a/b.png" goes to setSvipBubble, and any
        // other suffix or an empty path leaves the preview blank.
        bagViewModel.bubbleSavePath.observe(this) {
            if (it.second.isNotEmpty()) {
                if (it.second.endsWith("zip")) {  //属于VIP气泡
                    setVipBubble(it.second)
                } else if (it.second.endsWith("png")) {  //属于SVIP气泡
                    setSvipBubble(it.second)
                }
            }
        }
    }

    //设置SVIP气泡效果, 属于9.png。
    private fun setSvipBubble(filePath: String) {
        // If the file has not been saved yet, nothing changes, not even the text color.
        if (FileUtils.fileExists(filePath)) {
            binding.tvText.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.white))
            setNineImagePatch(binding.layoutMsgContent, File(filePath))
        }
    }

    //设置VIP气泡效果, 属于SVGA动画
    private fun setVipBubble(path: String) {
        var tempPath = ""
        // Scans backwards for the last '/' and keeps everything up to and including it. For
        // example, "/data/bubbles/x.zip" gives "/data/bubbles/", so config.json and every relative
        // path in it are resolved inside that folder.
        for (i in path.indices.reversed()) {
            if (path[i] == '/') {
                tempPath = path.substring(0, i + 1)
                break
            }
        }
        val configPath = tempPath + "config.json"
        val jsonText = FileUtils.readText(File(configPath))
        // A read or parse failure is logged and turned into null. The corner and whole-bubble
        // animations are then skipped, but the nine-patch check below still runs.
        val bubbleConfigInfo: NinePatchInfo? = try {
            gson.fromJson(jsonText, BubbleConfigTypeToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }

        val imagePathNinePatch = tempPath + bubbleConfigInfo?.ninePatchPath  //9.png图片的路径
        if (bubbleConfigInfo != null) {
            // When all is null, only the corners whose entries are present get an animation. A
            // config can therefore animate one, two, three or four corners.
            if (bubbleConfigInfo.all == null) {  //四个角是不同的SVGA动画
                bubbleConfigInfo.leftTop?.apply {
                    setSvga(BubblePosition.LEFT_TOP, this, tempPath)
                }
                bubbleConfigInfo.rightTop?.apply {
                    setSvga(BubblePosition.RIGHT_TOP, this, tempPath)
                }
                bubbleConfigInfo.leftBottom?.apply {
                    setSvga(BubblePosition.LEFT_BOTTOM, this, tempPath)
                }
                bubbleConfigInfo.rightBottom?.apply {
                    setSvga(BubblePosition.RIGHT_BOTTOM, this, tempPath)
                }
            } else {  //整个气泡是一个SVGA动画
                // One animation covers the whole bubble. Its file path is taken relative to the
                // config folder, the same way as the corner paths.
                parser.decodeFromFile("$tempPath${bubbleConfigInfo.all!!.path}", object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (!FragmentUtils.isFragmentActive(this@BubblePreviewDialog)) {  //界面被销毁
                            return
                        }
                        binding.allSvga.visibility = View.VISIBLE
                        val drawable = SVGADrawable(videoItem)
                        binding.allSvga.setImageDrawable(drawable)
                        binding.allSvga.startAnimation()
                    }

                    override fun onError() {

                    }
                })
            }
        }

        // The nine-patch background is applied whether or not any animation was configured. It is
        // skipped if the image file does not exist.
        if (FileUtils.fileExists(imagePathNinePatch)) {  //9.png图片存在
            setNineImagePatch(binding.layoutMsgContent, File(imagePathNinePatch))
        }
    }

    private fun setSvga(position: BubblePosition, ninePatchMargin: NinePatchInfo.NinePatchMargin, tempPath: String) {
        // Picks the corner view that will play the decoded animation. It is captured here for the
        // asynchronous callback below.
        val svgaView = when (position) {
            BubblePosition.LEFT_TOP -> binding.leftTopSvga
            BubblePosition.RIGHT_TOP -> binding.rightTopSvga
            BubblePosition.LEFT_BOTTOM -> binding.leftBottomSvga
            BubblePosition.RIGHT_BOTTOM -> binding.rightBottomSvga
        }

        // Each corner moves its spacer away from the bubble by the config margins that face the
        // content: top corners use bottom plus end or start, and bottom corners use top plus end
        // or start. In RTL layouts each margin is halved before conversion, so a marginBottom of
        // 10 becomes dpToPx(5).
        when (position) {
            BubblePosition.LEFT_TOP -> {
                val layoutParams = binding.leftTopSpacer.layoutParams as ConstraintLayout.LayoutParams
                if (LayoutUtils.isRtl()) {
                    layoutParams.updateMarginsRelative(
                        bottom = DisplayUtils.dpToPx(ninePatchMargin.marginBottom / 2),
                        end = DisplayUtils.dpToPx(ninePatchMargin.marginEnd / 2)
                    )
                } else {
                    layoutParams.updateMarginsRelative(
                        bottom = DisplayUtils.dpToPx(ninePatchMargin.marginBottom),
                        end = DisplayUtils.dpToPx(ninePatchMargin.marginEnd)
                    )
                }
                // The modified params are assigned back so the view requests a new layout with the
                // changed margins.
                binding.leftTopSpacer.layoutParams = layoutParams
            }
            BubblePosition.RIGHT_TOP -> {
                val layoutParams = binding.rightTopSpacer.layoutParams as ConstraintLayout.LayoutParams
                if (LayoutUtils.isRtl()) {
                    layoutParams.updateMarginsRelative(
                        bottom = DisplayUtils.dpToPx(ninePatchMargin.marginBottom / 2),
                        start = DisplayUtils.dpToPx(ninePatchMargin.marginStart / 2)
                    )
                } else {
                    layoutParams.updateMarginsRelative(
                        bottom = DisplayUtils.dpToPx(ninePatchMargin.marginBottom),
                        start = DisplayUtils.dpToPx(ninePatchMargin.marginStart)
                    )
                }
                binding.rightTopSpacer.layoutParams = layoutParams
            }
            BubblePosition.LEFT_BOTTOM -> {
                val layoutParams = binding.leftBottomSpacer.layoutParams as ConstraintLayout.LayoutParams
                if (LayoutUtils.isRtl()) {
                    layoutParams.updateMarginsRelative(
                        top = DisplayUtils.dpToPx(ninePatchMargin.marginTop / 2),
                        end = DisplayUtils.dpToPx(ninePatchMargin.marginEnd / 2)
                    )
                } else {
                    layoutParams.updateMarginsRelative(
                        top = DisplayUtils.dpToPx(ninePatchMargin.marginTop),
                        end = DisplayUtils.dpToPx(ninePatchMargin.marginEnd)
                    )
                }
                binding.leftBottomSpacer.layoutParams = layoutParams
            }
            BubblePosition.RIGHT_BOTTOM -> {
                val layoutParams = binding.rightBottomSpacer.layoutParams as ConstraintLayout.LayoutParams
                if (LayoutUtils.isRtl()) {
                    layoutParams.updateMarginsRelative(
                        top = DisplayUtils.dpToPx(ninePatchMargin.marginTop / 2),
                        start = DisplayUtils.dpToPx(ninePatchMargin.marginStart / 2)
                    )
                } else {
                    layoutParams.updateMarginsRelative(
                        top = DisplayUtils.dpToPx(ninePatchMargin.marginTop),
                        start = DisplayUtils.dpToPx(ninePatchMargin.marginStart)
                    )
                }
                binding.rightBottomSpacer.layoutParams = layoutParams
            }
        }

        // Decoding is asynchronous. The spacer margins are already set, but the view only appears
        // once the callback makes it visible.
        parser.decodeFromFile("$tempPath${ninePatchMargin.path}", object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!FragmentUtils.isFragmentActive(this@BubblePreviewDialog)) {  //界面被销毁
                    return
                }
                svgaView.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                svgaView.setImageDrawable(drawable)
                svgaView.startAnimation()
                // Posted so the resize runs on the view's message queue after the drawable and
                // animation have been set. The height is fixed and the width keeps the animation's
                // aspect ratio, computed in floating point. For example, a 120x40 animation with a
                // 90 px height gives a width of 270 px.
                svgaView.post {
                    // 高度固定为30dp, 宽度按动画的宽高比计算
                    val layoutParams = svgaView.layoutParams as ConstraintLayout.LayoutParams
                    val height = DisplayUtils.dpToPx(30f)
                    val width = (videoItem.videoSize.width / videoItem.videoSize.height * height).roundToInt()
                    layoutParams.width = width
                    layoutParams.height = height
                    svgaView.layoutParams = layoutParams
                }
            }

            override fun onError() {

            }
        })
    }

    //ninePatch的背景图片
    private fun setNineImagePatch(view: View, file: File) {
        // The background is replaced only when the decoded bitmap carries a valid nine-patch
        // chunk. A plain PNG without one leaves the current background untouched. Rect() passes
        // zero padding to the drawable.
        if (file.exists()) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap != null) {
                val chunk = bitmap.ninePatchChunk
                val result = NinePatch.isNinePatchChunk(chunk)
                if (result) {
                    view.background = NinePatchDrawable(view.resources, bitmap, chunk, Rect(), null)
                }
            }
        }
    }

    /**
     * Gives Gson a Type for NinePatchInfo when parsing config.json in setVipBubble.
     */
    class BubbleConfigTypeToken : TypeToken<NinePatchInfo>()
}
