/*
 * Binds badge slots that may hold an animated SVGA badge, with an add icon and a close icon shown
 * only for filled slots. The close icon's visibility acts as shared state: VISIBLE means the slot
 * has a badgeUrl, and bindSvga, the attach handler and the load callback all check it before
 * playing. The animation entity is first asked of the listener by badgeId; on a miss the parser
 * downloads it and SvgaLoadCallback applies it only if the holder still shows the same URL, then
 * hands the entity back through onSvgaLoaded. The badge view's tag holds the URL of the animation
 * already set in it, so rebinding the same URL only restarts playback.
 */
package app.badge.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.effect.svga.parser
import com.calviren.frame.util.AppUtil
import com.calviren.misu.R
import com.calviren.misu.profile.badge.BadgeData
import com.drakeet.multitype.ItemViewBinder

import app.ui.adapter.BindingViewHolder
import app.util.ActivityStates
import app.util.DisplayUtils
import app.resource.ResourceUtils
import app.profile.binding.ChooseBadgeItemBinding

import java.net.URL

/**
 * The listener both supplies cached animation entities and receives clicks and finished downloads.
 */
class SvgaBadgeAdapter(private val listener: SvgaBadgeListener) :
    ItemViewBinder<BadgeData, BindingViewHolder<ChooseBadgeItemBinding>>() {

    /**
     * Rounded 10dp fill for slots that are not chosen.
     */
    private val addBackground = DrawableBuilder()
        .rectangle()
        .solidColor(ResourceUtils.getColor(R.color.color_4d000000))
        .cornerRadius(DisplayUtils.dpToPx(10F))
        .build()

    /**
     * Same fill with a 1dp stroke, used for the chosen slot.
     */
    private val selectedBackground = DrawableBuilder()
        .rectangle()
        .strokeWidth(DisplayUtils.dpToPx(1F))
        .strokeColor(ResourceUtils.getColor(R.color.color_FCE54D))
        .solidColor(ResourceUtils.getColor(R.color.color_4d000000))
        .cornerRadius(DisplayUtils.dpToPx(10F))
        .build()

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<ChooseBadgeItemBinding> {
        return BindingViewHolder(
            ChooseBadgeItemBinding.inflate(
                inflater, parent, false
            )
        )
    }

    /**
     * Restarts playback when a detached view comes back on screen; the index check drops a holder
     * with no position (-1) or one past the end of a shrunk list.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<ChooseBadgeItemBinding>) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        if (position !in adapter.items.indices) return
        val item = adapter.items.get(position) as BadgeData
        if (holder.binding.closeIv.visibility == View.VISIBLE) {
            bindSvga(item, holder)
        }
    }

    /**
     * Stops and hides a playing badge when its view leaves the window; the tag is kept, so
     * attaching again with the same URL takes the restart path in bindSvga.
     */
    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ChooseBadgeItemBinding>) {
        super.onViewDetachedFromWindow(holder)
        if (holder.binding.badgeIcon.isAnimating) {
            holder.binding.badgeIcon.visibility = View.GONE
            holder.binding.badgeIcon.stopAnimation()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ChooseBadgeItemBinding>, item: BadgeData) {
        // The chosen slot gets its own add icon and the stroked background.
        if (item.isChoose) {
            holder.binding.addIcon.setImageResource(com.calviren.misu.profile.R.drawable.profile_ic_choose_add)
            holder.binding.bgLayout.setBackground(selectedBackground)
        } else {
            holder.binding.addIcon.setImageResource(com.calviren.misu.profile.R.drawable.profile_ic_add)
            holder.binding.bgLayout.setBackground(addBackground)
        }
        // A null badgeUrl means an empty slot: the close icon and badge are hidden and any running
        // animation is stopped so a recycled view does not keep playing the earlier badge.
        if (item.badgeUrl == null) {
            holder.binding.closeIv.visibility = View.GONE
            holder.binding.badgeIcon.visibility = View.GONE
            if (holder.binding.badgeIcon.isAnimating) {
                holder.binding.badgeIcon.stopAnimation()
            }
        } else {
            holder.binding.closeIv.visibility = View.VISIBLE
        }

        holder.binding.root.setOnClickListener {
            // Position is read at tap time, not captured at bind, so it stays current after items
            // move; it can be -1 if the holder has no position.
            val position = holder.adapterPosition
            listener.onAddClick(position)
        }
        holder.binding.closeIv.setOnClickListener {
            val position = holder.adapterPosition
            listener.onWearClick(item, position)
        }

        // With clearing off after stop and detach, the drawable stays set, so the tag-match path
        // can resume it with startAnimation instead of reloading.
        holder.binding.badgeIcon.run {
            setClearsAfterDetached(false)
            setClearsAfterStop(false)
        }

        bindSvga(item, holder)
    }

    // Plays the badge's SVGA animation, taken from the listener when it has the entity, else downloaded.
    fun bindSvga(
        item: BadgeData, holder: BindingViewHolder<ChooseBadgeItemBinding>
    ) {
        // Nothing plays for an empty URL or a slot without a badge; URLs not ending in ".svga" only
        // hide the badge view.
        if (item.badgeUrl.isNullOrEmpty() || holder.binding.closeIv.visibility == View.GONE) {
            return
        }
        if (item.badgeUrl!!.endsWith(".svga")) {
            // A tag equal to this URL means the view already holds this animation; it is only
            // restarted if not already playing.
            if (holder.binding.badgeIcon.getTag() == item.badgeUrl) {
                if (!holder.binding.badgeIcon.isAnimating) {
                    holder.binding.badgeIcon.visibility = View.VISIBLE
                    holder.binding.badgeIcon.setTag(item.badgeUrl)
                    holder.binding.badgeIcon.startAnimation()
                }
                return
            }
            // A cache hit builds and starts the drawable at once, with no download.
            val videoItem = listener.getSvgaEntity(item.badgeId)
            if (videoItem != null) {
                val drawable =
                    SVGADrawable(
                        videoItem
                    )
                holder.binding.badgeIcon.setVisibility(View.VISIBLE)
                holder.binding.badgeIcon.setTag(item.badgeUrl)
                holder.binding.badgeIcon.setImageDrawable(drawable)
                holder.binding.badgeIcon.startAnimation()
            } else {
                // The view stays hidden while the download runs; its tag is not set until the load
                // completes.
                holder.binding.badgeIcon.setVisibility(View.GONE)

                // decodeFromURL reports back later through the callback, which holds this holder
                // and item and so must check they still match.
                parser.decodeFromURL(
                    URL(item.badgeUrl), SvgaLoadCallback(
                        holder, item, this@SvgaBadgeAdapter
                    )
                )
            }
        } else {
            holder.binding.badgeIcon.visibility = View.GONE
            if (holder.binding.badgeIcon.isAnimating) {
                holder.binding.badgeIcon.stopAnimation()
            }
        }
    }

    /**
     * Matches by badgeUrl alone at the holder's current position; a holder with no position (-1)
     * never matches.
     */
    private fun isBoundTo(
        holder: BindingViewHolder<ChooseBadgeItemBinding>, item: BadgeData
    ): Boolean {
        val position = holder.adapterPosition
        return position in adapter.items.indices &&
            (adapter.items.get(position) as BadgeData).badgeUrl == item.badgeUrl
    }

    private class SvgaLoadCallback internal constructor(
        private val holder: BindingViewHolder<ChooseBadgeItemBinding>,
        private val item: BadgeData,
        private val adapter: SvgaBadgeAdapter
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Drops the result if the activity is already destroyed.
            if (ActivityStates.isActivityDestroyed(
                    AppUtil.appContext
                )
            ) {
                return
            }
            // The slot was emptied while the download ran, so nothing is shown.
            if (holder.binding.closeIv.visibility == View.GONE) {
                return
            }
            // The holder now shows another badge, so this result is not applied to it.
            if (!adapter.isBoundTo(holder, item)) {
                return
            }
            holder.binding.badgeIcon.setVisibility(View.VISIBLE)
            holder.binding.badgeIcon.setTag(item.badgeUrl)

            // Passing the entity to the listener lets later binds of the same badgeId take the
            // cache path.
            adapter.listener.onSvgaLoaded(item.badgeId, videoItem)
            val drawable =
                SVGADrawable(
                    videoItem
                )
            holder.binding.badgeIcon.setImageDrawable(drawable)
            holder.binding.badgeIcon.startAnimation()
        }

        override fun onError() {
            // Clears the tag so no later bind treats this view as already holding an animation;
            // the load is not retried here.
            holder.binding.badgeIcon.setTag(null)
        }
    }

    /**
     * getSvgaEntity may return null, which makes bindSvga download the file.
     */
    interface SvgaBadgeListener {
        fun getSvgaEntity(badgeId: Long): SVGAVideoEntity?
        fun onAddClick(position: Int)
        fun onWearClick(badge: BadgeData, position: Int)
        fun onSvgaLoaded(badgeId: Long, entity: SVGAVideoEntity)
    }
}
