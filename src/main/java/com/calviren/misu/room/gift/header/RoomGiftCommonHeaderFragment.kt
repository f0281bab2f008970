/*
 * A fragment that shows a gift-panel header with a left animation, a tip text and an action
 * button. Its headerType comes from the fragment arguments through Router binding in onCreate, so
 * it is set before onViewCreated reads it. showGiftHeader can be called again later by the owning
 * component to refill the views. The left side shows either an icon or an SVGA animation, never
 * both. The animation is loaded asynchronously from a URL.
 */
package com.calviren.misu.room.gift.header

import android.os.Bundle
import android.view.View
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.route.Router
import app.ui.view.hide
import app.ui.view.show
import app.util.dp
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.effect.svga.parser
import com.calviren.misu.room.R
import com.calviren.misu.room.data.RoomGiftHeaderType
import app.room.binding.SvgaNoticeBinding
import app.url.UrlConstants
import java.net.URL

class RoomGiftCommonHeaderFragment : BaseFragment(R.layout.fragment_common_gift_header) {

    /**
     * Bound to the fragment's view, so the binding can only be used between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(SvgaNoticeBinding::bind)

    var headerType: RoomGiftHeaderType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills headerType from the fragment arguments
        Router.instance.bindObject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only LuckyGift fills the header automatically; any other or null type leaves the layout
        // as it was inflated.
        if (headerType == RoomGiftHeaderType.LuckyGift) {
            showGiftHeader(RoomGiftHeaderType.LuckyGift)
        }
    }

    fun showGiftHeader(type: RoomGiftHeaderType, data: Map<String, Any>? = null) {
        // Types other than LuckyGift change nothing, and the header keeps its current content and
        // visibility.
        when(type) {
            RoomGiftHeaderType.LuckyGift -> {
                val svgaUrl = "https://cdn.example/big_img/lucky_gift/headline_bar_icon.svga"
                showLeftSvga(svgaUrl)

                binding.contentTv.text = ResourceUtils.getString(R.string.room_lucky_gift_tip)

                binding.rightButton.text = ResourceUtils.getString(com.calviren.misu.R.string.common_check)
                binding.rightButton.visibility = View.VISIBLE
                // A rounded rectangle with 10dp corners, rebuilt on each call.
                binding.rightButton.background = DrawableBuilder()
                    .rectangle()
                    .cornerRadius(10f.dp)
                    .solidColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FF03B190))
                    .build()
                binding.rightButton.setOnClickListener {
                    // The click can arrive after the fragment is detached, when activity is null;
                    // navigation is then skipped.
                    val activity = activity ?: return@setOnClickListener
                    Router.instance.buildRequest(activity, "/web/full_screen")
                        .withString("extra_url", UrlConstants.luckyGiftUrl)
                        .navigate()
                }
                showSelf()
            }
            else -> {

            }
        }
    }

    private fun showSelf() {
        binding.root.show()
    }

    private fun hideSelf() {
        binding.root.hide()
    }

    /**
     * Shows the static icon and hides the frame and the animation.
     */
    private fun showLeftIcon(ivRes: Int) {
        binding.leftIcon.show()
        binding.leftFrame.hide()
        binding.svgaView.hide()

        binding.leftIcon.setImageResource(ivRes)
    }

    /**
     * Shows the animation view and hides the other two left views before decoding starts, so the
     * view stays empty until decoding completes.
     */
    private fun showLeftSvga(svgaUrl: String) {
        binding.leftIcon.hide()
        binding.leftFrame.hide()
        binding.svgaView.show()

        // The URL constructor throws on a malformed string. Decoding finishes later, through the
        // callback.
        parser.decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {
            override fun onError() {

            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The view may be destroyed before decoding completes; touching the binding then
                // would fail, so the result is dropped.
                if (!isViewCreated()) return
                binding.svgaView.setImageDrawable(SVGADrawable(videoItem))
                binding.svgaView.startAnimation()
            }
        })
    }

}
