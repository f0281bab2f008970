/*
 * Shows a list of medal URLs in square cells and plays each ".svga" URL as an animation once the
 * shared parser finishes decoding it. onBindViewHolder sets the cell size from the adapter's size
 * flag. It then tags the icon with a new SvgaLoadCallback before starting the decode. On
 * completion the callback compares that tag, so a cell that was recycled for another item ignores
 * the old result.
 */
package app.level.effect

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.level.binding.MedalItemBinding
import app.ui.adapter.BindingViewHolder
import app.util.ActivityStates
import app.util.DisplayUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.effect.svga.parser
import com.calviren.frame.util.AppUtil
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import com.opensource.svgaplayer.SVGADrawable
import java.net.URL

/**
 * 支持播放SVGA勋章的列表adapter
 */
class SvgaEffectAdapter(
    val size: Int,
) : BaseAdapter<String, BindingViewHolder<MedalItemBinding>>() {

    /**
     * These pixel sizes are computed once, the first time the companion is used.
     */
    companion object {
        val SMALL_SIZE = DisplayUtils.dp2px(36f)
        val LARGE_SIZE = DisplayUtils.dp2px(48f)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MedalItemBinding>, itemUrl: String) {
        // The params object is changed and then set back, so the view lays itself out again at the
        // new size.
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.width = sizeFor(size)
        layoutParams.height = sizeFor(size)
        holder.binding.root.layoutParams = layoutParams
        if (!TextUtils.isEmpty(itemUrl) && itemUrl.endsWith(".svga")) {
            // Only URLs ending in ".svga" are parsed; other or empty URLs hide and clear the
            // icon.
            val callback = SvgaLoadCallback(holder)
            // The tag is set before decoding, so any older callback for this recycled holder can
            // see that it has been replaced.
            holder.binding.medalIcon.tag = callback
            parser.decodeFromURL(URL(itemUrl), callback)
        } else {
            // Clearing the tag also cancels the effect of any decode still pending for this
            // holder.
            holder.binding.medalIcon.tag = null
            holder.binding.medalIcon.isVisible = false
            holder.binding.medalIcon.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<MedalItemBinding> {
        return BindingViewHolder(MedalItemBinding.inflate(inflater, parent, false))
    }

    /**
     * A value of 0 selects SMALL_SIZE; any other value, such as 1 or -1, selects LARGE_SIZE.
     */
    fun sizeFor(size: Int): Int {
        return if (size == 0) SMALL_SIZE else LARGE_SIZE
    }

    class SvgaLoadCallback(
        private val holder: BindingViewHolder<MedalItemBinding>,
    ) : SVGAParser.ParseCompletion {
        /**
         * Holds the holder directly; the result is applied only while this callback is still
         * the one tagged on the icon by the latest bind.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (ActivityStates.isActivityDestroyed(AppUtil.getAppContext())) {
                return
            }
            if (holder.binding.medalIcon.tag !== this) {
                return
            }
            holder.binding.medalIcon.isVisible = true
            val drawable = SVGADrawable(videoItem)
            holder.binding.medalIcon.setImageDrawable(drawable)
            holder.binding.medalIcon.startAnimation()
        }

        override fun onError() {

        }

    }

}
