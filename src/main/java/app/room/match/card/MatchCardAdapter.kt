/*
 * Binds the room match entry card: a chat entry and two game entries, each half the screen wide,
 * with player counts. Tapping an entry reports a MatchEntryCardConfig to the MatchCardListener. A
 * full bind uses fixed local images and ids when the data is default. Otherwise it uses the first
 * two configured entries, and it starts SVGA title animations decoded from assets or a URL. A
 * payload bind with a Bundle changes only the counts and the hand visibility. The attach and
 * detach callbacks start and stop the three animations.
 */
package app.room.match.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.view.ViewUtils
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import app.model.MatchEntryCardConfig
import app.room.binding.RoomMatchEntryBinding
import app.room.banner.match.RoomMatchEntryData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.effect.svga.parser
import com.calviren.frame.util.AppUtil
import com.calviren.misu.room.R
import com.calviren.misu.room.roomlist.match.DefaultMatchEntryId
import com.calviren.misu.room.roomlist.match.MatchHandSvgaStrategy
import com.drakeet.multitype.ItemViewBinder
import com.opensource.svgaplayer.SVGADrawable
import java.net.URL

class MatchCardAdapter(private val callback: MatchCardListener) :
    ItemViewBinder<RoomMatchEntryData, BindingViewHolder<RoomMatchEntryBinding>>() {
    /**
     * Handles the decode of the bundled ludo title animation. It sets and plays the animation on
     * svgaTitle without changing that view's visibility. onError does nothing, so a failed decode
     * leaves the view as it was.
     */
    private class SvgaLoadCallback(private val holder: BindingViewHolder<RoomMatchEntryBinding>) :
        SVGAParser.ParseCompletion {
        override fun onError() {
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            holder.binding.svgaTitle.setImageDrawable(SVGADrawable(videoItem))
            holder.binding.svgaTitle.startAnimation()
        }
    }

    /**
     * Handles the decode of a configured remote title animation. It makes svgaTitle visible first,
     * then sets and plays the animation. onError does nothing, so on failure the view keeps its
     * earlier state.
     */
    private class SvgaTitleCallback(private val holder: BindingViewHolder<RoomMatchEntryBinding>) :
        SVGAParser.ParseCompletion {
        override fun onError() {
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            ViewUtils.visible(holder.binding.svgaTitle)
            holder.binding.svgaTitle.setImageDrawable(SVGADrawable(videoItem))
            holder.binding.svgaTitle.startAnimation()
        }
    }

    companion object {
        /**
         * Half the screen width after 32dp is taken off, shared by all three entries and computed
         * once when the companion loads. For example, a 1080px screen at density 3 gives (1080 -
         * 96) / 2 = 492px, using integer division.
         */
        val cardWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32f)) / 2
    }

    /**
     * Restarts all three SVGA views when a holder comes back on screen. This relies on the clears
     * flags set in onBindViewHolder, which keep the drawables after a stop.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<RoomMatchEntryBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.binding.firstSvgaHand.startAnimation()
        holder.binding.chatSvgaHand.startAnimation()
        holder.binding.svgaTitle.startAnimation()
    }

    /**
     * Stops the animations while the row is off screen. The drawables stay in place so that the
     * next attach can resume them.
     */
    override fun onViewDetachedFromWindow(holder: BindingViewHolder<RoomMatchEntryBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.firstSvgaHand.stopAnimation()
        holder.binding.chatSvgaHand.stopAnimation()
        holder.binding.svgaTitle.stopAnimation()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomMatchEntryBinding> {
        val binding = RoomMatchEntryBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Chat hand visibility follows item.showChatHand. The payload bind reuses this method with a
     * copied item whose flag comes from the Bundle.
     */
    private fun updateChatHand(
        holder: BindingViewHolder<RoomMatchEntryBinding>,
        item: RoomMatchEntryData
    ) {
        if (!item.showChatHand) {
            ViewUtils.gone(holder.binding.chatSvgaHand)
            return
        }
        ViewUtils.visible(holder.binding.chatSvgaHand)
    }

    /**
     * Same rule as the chat hand, driven by showMatchHand and applied to firstSvgaHand.
     */
    private fun updateFirstHand(
        holder: BindingViewHolder<RoomMatchEntryBinding>,
        item: RoomMatchEntryData
    ) {
        if (!item.showMatchHand) {
            ViewUtils.gone(holder.binding.firstSvgaHand)
            return
        }
        ViewUtils.visible(holder.binding.firstSvgaHand)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomMatchEntryBinding>, item: RoomMatchEntryData) {
        // Turning off both clears flags keeps each decoded animation on its view after a stop or
        // detach, which the attach and detach callbacks depend on.
        holder.binding.firstSvgaHand.setClearsAfterDetached(false)
        holder.binding.firstSvgaHand.setClearsAfterStop(false)
        holder.binding.svgaTitle.setClearsAfterDetached(false)
        holder.binding.svgaTitle.setClearsAfterStop(false)
        holder.binding.chatSvgaHand.setClearsAfterDetached(false)
        holder.binding.chatSvgaHand.setClearsAfterStop(false)

        holder.binding.chatEntry.layoutParams.width = cardWidth
        holder.binding.firstEntry.layoutParams.width = cardWidth
        holder.binding.secondEntry.layoutParams.width = cardWidth


        // title animation keeps a 600:250 aspect ratio
        holder.binding.svgaTitle.layoutParams.width = cardWidth - DisplayUtils.dp2px(32f)
        // Example: with cardWidth 492 and 32dp = 96px, the width is 396 and the height is 396 *
        // 250 / 600 = 165.
        holder.binding.svgaTitle.layoutParams.height = holder.binding.svgaTitle.layoutParams.width * 250 / 600
        // Counts are shown as plain integers. The payload path updates these same three views from
        // Bundle keys.
        holder.binding.chatTv.text = item.chatPlayers.toString()
        holder.binding.secondTv.text = item.teemPattiPlayers.toString()
        holder.binding.firstPeopleTv.text = item.ludoPlayers.toString()
        holder.binding.chatEntry.setActualImageResource(R.drawable.img_chat)
        // The chat entry always reports the default CHAT id, whatever isDefault is. The chat hand
        // animation is reset before the listener is told.
        holder.binding.chatEntry.setOnClickListener {
            MatchHandSvgaStrategy.instance.resetChatHandAnim()
            callback.onMatchCardClick(MatchEntryCardConfig(DefaultMatchEntryId.CHAT.type))
        }
        updateFirstHand(holder, item)
        updateChatHand(holder, item)

        // Default data ignores matchEntryList. It uses bundled drawables, the local ludo.svga
        // title and the LUDO and TEENPATTI ids.
        if (item.isDefault) {
            parser.decodeFromAssets(
                "ludo.svga",
                SvgaLoadCallback(holder)
            )
            holder.binding.firstEntry.setOnClickListener {
                MatchHandSvgaStrategy.instance.updateHandLastShowTime()
                callback.onMatchCardClick(MatchEntryCardConfig(DefaultMatchEntryId.LUDO.type))
            }
            holder.binding.secondEntry.setOnClickListener {
                callback.onMatchCardClick(MatchEntryCardConfig(DefaultMatchEntryId.TEENPATTI.type))
            }
            holder.binding.firstEntry.setImageResource(R.drawable.img_ludo)
            holder.binding.secondEntry.setImageResource(R.drawable.img_teen)
            holder.binding.teenpattiTv.text = ResourceUtils.getString(R.string.room_teen_type)

        } else {
            // only the first two configured entries are bound
            var index = 0
            // Entry 0 drives firstEntry and the title animation, and entry 1 drives secondEntry
            // and its label. With three entries, the third is looped over but changes nothing.
            for (matchEntryCardConfig in item.matchEntryList) {
                if (index == 0) {
                    // The title animation is decoded only when dynamicImage is non-null and ends
                    // in .svga. Otherwise this branch does not touch svgaTitle.
                    matchEntryCardConfig.dynamicImage?.let {
                        if (it.endsWith(".svga")) {
                            parser.decodeFromURL(
                                URL(it),
                                SvgaTitleCallback(holder)
                            )
                        }
                    }
                    // Loads the background through the application context with 16px rounded
                    // corners, sized to firstEntry's current width and height. The ludo drawable
                    // shows while it loads or if it fails.
                    Glide.with(AppUtil.getAppContext()).asBitmap()
                        .load(matchEntryCardConfig.backgroundImage)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(16)).override(holder.binding.firstEntry.width,holder.binding.firstEntry.height))
                        .placeholder(R.drawable.img_ludo)
                        .error(R.drawable.img_ludo).into(holder.binding.firstEntry)

                    // Tapping forwards the configured entry itself, after updating the hand's last
                    // show time as the default ludo tap does.
                    holder.binding.firstEntry.setOnClickListener {
                        MatchHandSvgaStrategy.instance.updateHandLastShowTime()
                        callback.onMatchCardClick(matchEntryCardConfig)
                    }
                } else if (index == 1) {
                    Glide.with(AppUtil.getAppContext()).asBitmap()
                        .load(matchEntryCardConfig.backgroundImage)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(16)).override(holder.binding.secondEntry.width,holder.binding.secondEntry.height))
                        .placeholder(R.drawable.img_teen)
                        .error(R.drawable.img_teen).into(holder.binding.secondEntry)
                    // The configured name replaces the default teen patti label.
                    holder.binding.teenpattiTv.text = matchEntryCardConfig.name
                    holder.binding.secondEntry.setOnClickListener {
                        callback.onMatchCardClick(matchEntryCardConfig)
                    }
                }
                index += 1
            }
        }
    }

    /**
     * Empty payloads mean a full rebind. Otherwise only the first payload is read, and only when
     * it is a Bundle. Each key present updates its view, and missing keys leave views as they are.
     * For example, a Bundle holding only ludoPlayers = 12 sets firstPeopleTv to 12.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomMatchEntryBinding>,
        item: RoomMatchEntryData,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            if (payloads[0] is Bundle) {
                val bundle = payloads[0] as Bundle

                if (bundle.containsKey("chatPlayers")) {
                    holder.binding.chatTv.text = bundle.getInt("chatPlayers").toString()
                }
                if (bundle.containsKey("teemPattiPlayers")) {
                    holder.binding.secondTv.text = bundle.getInt("teemPattiPlayers").toString()
                }
                if (bundle.containsKey("ludoPlayers")) {
                    holder.binding.firstPeopleTv.text = bundle.getInt("ludoPlayers").toString()
                }
                if (bundle.containsKey("showMatchHand")) {
                    // item.copy hands the new flag to updateFirstHand without changing the item
                    // bound to the holder.
                    updateFirstHand(
                        holder,
                        item.copy(showMatchHand = bundle.getBoolean("showMatchHand"))
                    )
                }
                if (bundle.containsKey("showChatHand")) {
                    updateChatHand(
                        holder,
                        item.copy(showChatHand = bundle.getBoolean("showChatHand"))
                    )
                }
            }
        }
    }

}
