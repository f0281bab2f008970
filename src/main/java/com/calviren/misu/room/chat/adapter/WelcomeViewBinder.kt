/*
 * Binds welcome chat rows: the joining member's name in highlight color followed by the welcome
 * text, the sender's member info, and an optional decorative bubble. On each bind, update resets
 * the row and then asks MemberInfoSource for the sender's bubble path. That path is either a
 * directory holding config.json, read by setBubble for a nine-patch background and SVGA border
 * animations, or a single PNG file, drawn by showPngBubbleBorder. The asynchronous callbacks
 * compare against the holder's current message so that a recycled row never takes another
 * message's decoration. The attach and detach hooks start and stop all five SVGA views.
 */
package com.calviren.misu.room.chat.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.resource.ResourceUtils
import app.log.Logger2
import app.ui.adapter.BindingViewHolder
import app.util.ActivityStates
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.FileUtils
import app.bag.data.NinePatchInfo
import profile.module.ProfileModule
import app.room.binding.ChatMessageTextBinding
import chat.message.listener.MessageActionListener
import chat.message.content.ChatMessage
import chat.message.content.WelcomeMsgContent
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.data.json.gson
import com.calviren.frame.effect.svga.parser
import com.calviren.misu.R
import com.calviren.misu.bag.data.BubblePosition
import com.drakeet.multitype.ItemViewBinder
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGADrawable
import java.io.File
import kotlin.math.roundToInt

/**
 * The activity is only used to check whether it has been destroyed before a late SVGA decode
 * result touches the views; the three listeners handle clicks, member lookups and bubble lookups.
 */
class WelcomeViewBinder(
    val activity: FragmentActivity,
    val messageListener: MessageActionListener,
    val memberInfoLister: MemberInfoSource,
    val memberRoomRoleListener: MemberRoleChecker,
) : ItemViewBinder<ChatMessage, WelcomeViewBinder.ViewHolder>() {

    /**
     * Turns off clearing on detach for all five border views, so a row that scrolls away and back
     * keeps its decoded animation for onViewAttachedToWindow to restart.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        val binding = holder.binding
        binding.allSvga.setClearsAfterDetached(false)
        binding.leftTopSvga.setClearsAfterDetached(false)
        binding.leftBottomSvga.setClearsAfterDetached(false)
        binding.rightTopSvga.setClearsAfterDetached(false)
        binding.rightBottomSvga.setClearsAfterDetached(false)
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflates without attaching, because the RecyclerView adds the item view itself.
        val binding = ChatMessageTextBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger2.debug("bubble_border", "holder position attach:${holder.layoutPosition}")
        // All five views are restarted, hidden ones included; this is paired with the stops in
        // onViewDetachedFromWindow so animations only run while the row is on screen.
        holder.binding.allSvga.startAnimation()
        holder.binding.leftTopSvga.startAnimation()
        holder.binding.leftBottomSvga.startAnimation()
        holder.binding.rightTopSvga.startAnimation()
        holder.binding.rightBottomSvga.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger2.debug("bubble_border", "holder position detach:${holder.layoutPosition}")
        holder.binding.allSvga.stopAnimation()
        holder.binding.leftTopSvga.stopAnimation()
        holder.binding.leftBottomSvga.stopAnimation()
        holder.binding.rightTopSvga.stopAnimation()
        holder.binding.rightBottomSvga.stopAnimation()
    }

    /**
     * Inner, so it can read the binder's activity and listeners.
     */
    inner class ViewHolder(binding: ChatMessageTextBinding) :
        BindingViewHolder<ChatMessageTextBinding>(binding) {

        /**
         * The listeners are set once per holder and read the message field at click time, so they
         * follow whatever message the recycled holder currently shows.
         */
        init {
            binding.root.setOnLongClickListener {
                // Long-pressing your own message opens nothing, but the press is still consumed by
                // returning true.
                message?.takeIf { it.senderUid != ProfileModule.getCachedUid() }
                    ?.let { messageListener.popupMessageOpWindow(binding.msg, it) }
                true
            }
            binding.memberInfoView.avatarClick = {
                message?.let { messageListener.onAvatarClick(it.senderUid) }
            }
            binding.memberInfoView.mentionUser = { uid, name ->
                memberInfoLister.mentionUser(uid, name)
            }
        }

        /**
         * The message most recently passed to update; asynchronous callbacks compare against it to
         * drop results meant for an earlier binding.
         */
        private var message: ChatMessage? = null

        /**
         * Captured from the freshly inflated layout before any bubble changes it, so that update
         * can restore the original size on each rebind.
         */
        private val defaultContentHeight = binding.layoutMsgContent.layoutParams.height
        private val defaultContentMinWidth = binding.layoutMsgContent.minWidth
        private val defaultContentMinHeight = binding.layoutMsgContent.minHeight

        private fun isAlive(): Boolean = !ActivityStates.isActivityDestroyed(activity)

        /**
         * Gives the content a fixed height of 1.2 times its current minimum, for example a 150 px
         * minimum becomes a 180 px height; update later restores the original height.
         */
        private fun adjustMinHeight() {
            val currentMinHeight = binding.layoutMsgContent.minHeight
            val layoutParams = binding.layoutMsgContent.layoutParams
                    as ConstraintLayout.LayoutParams
            layoutParams.height = (currentMinHeight * 1.2).roundToInt()
            binding.layoutMsgContent.layoutParams = layoutParams
        }

        /**
         * The path is used as a directory prefix and joined by plain concatenation, so it must end
         * with a separator: "/b/x/" gives "/b/x/config.json". The config selects either four
         * corner animations or one full-border animation, then enlarges and pads the content, and
         * finally applies the nine-patch named in the config.
         */
        private fun setBubble(path: String, senderUID: Long) {
            val configPath = path + "config.json"
            var ninePatchInfo: NinePatchInfo? = null
            if (path.isNotEmpty() && FileUtils.exists(configPath)) {
                val configText = FileUtils.readText(File(configPath))
                try {
                    // A parse failure is only logged and leaves the info null, which skips all
                    // border and sizing work below.
                    ninePatchInfo = gson.fromJson<NinePatchInfo>(
                        configText,
                        object : TypeToken<NinePatchInfo>() {}.type
                    )
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                }
                // With a null info, the string template appends the text "null", so the nine-patch
                // step below runs only if a file of that name exists.
                val ninePatchPath = path + ninePatchInfo?.ninePatchPath
                if (null != ninePatchInfo) {
                    // Without a full-border entry, each corner is set up on its own, and corners
                    // missing from the config are hidden.
                    if (ninePatchInfo.all == null) {
                        val leftTop =
                            ninePatchInfo.leftTop
                        if (leftTop != null) {
                            applyBorder(BubblePosition.LEFT_TOP, leftTop, path)
                        } else {
                            binding.leftTopSvga.visibility = View.GONE
                        }
                        val rightTop =
                            ninePatchInfo.rightTop
                        if (rightTop != null) {
                            applyBorder(BubblePosition.RIGHT_TOP, rightTop, path)
                        } else {
                            binding.rightTopSvga.visibility = View.GONE
                        }
                        val leftBottom =
                            ninePatchInfo.leftBottom
                        if (leftBottom != null) {
                            applyBorder(BubblePosition.LEFT_BOTTOM, leftBottom, path)
                        } else {
                            binding.leftBottomSvga.visibility = View.GONE
                        }
                        val rightBottom =
                            ninePatchInfo.rightBottom
                        if (rightBottom != null) {
                            applyBorder(BubblePosition.RIGHT_BOTTOM, rightBottom, path)
                        } else {
                            binding.rightBottomSvga.visibility = View.GONE
                        }

                    } else {
                        val allBorder = ninePatchInfo.all
                        // Captured so that a decode finishing after the holder was rebound, or
                        // after the activity was destroyed, is ignored.
                        val boundMessage = message
                        parser.decodeFromFile(
                            path + allBorder.path,
                            object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    if (!isAlive() || message !== boundMessage) return
                                    binding.allSvga.visibility = View.VISIBLE
                                    val drawable = SVGADrawable(videoItem)
                                    binding.allSvga.setImageDrawable(drawable)
                                    binding.allSvga.startAnimation()
                                }

                                override fun onError() {

                                }

                            }
                        )
                    }
                    // Once a config is present, the bubble gets a 100 dp minimum width and a
                    // minimum height of 50 dp on tablets or 43.75 dp otherwise.
                    binding.layoutMsgContent.minWidth = DisplayUtils.dpToPx(100f)
                    binding.layoutMsgContent.minHeight = DisplayUtils.dpToPx(if (DeviceUtils.isPad()) 50f else 43.75f)
                    if (DeviceUtils.isPad()) {
                        // 平板上宽度超过最小宽度而高度仍为最小高度时, 把气泡拉高
                        if (binding.layoutMsgContent.width > binding.layoutMsgContent.minWidth
                            && binding.layoutMsgContent.height == binding.layoutMsgContent.minHeight) {
                            binding.layoutMsgContent.post {
                                adjustMinHeight()
                            }
                        }
                    }
                    // An even 6 dp inset keeps the text inside the bubble art, and the message
                    // view is made transparent so the container's nine-patch shows through.
                    binding.layoutMsgContent.setPadding(
                        DisplayUtils.dpToPx(6f),
                        DisplayUtils.dpToPx(6f),
                        DisplayUtils.dpToPx(6f),
                        DisplayUtils.dpToPx(6f)
                    )
                    binding.msg.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))

                }
                if (FileUtils.exists(ninePatchPath)) {
                    // loadNinePatch decodes synchronously on this thread and calls back exactly
                    // once; a failed or invalid image leaves the container background null as
                    // reset in update.
                    loadNinePatch(senderUID, File(ninePatchPath)) { callbackUid, success, ninepatch, chunk ->
                        if (success && callbackUid == senderUID) {
                            val drawable = NinePatchDrawable(
                                binding.layoutMsgContent.resources,
                                ninepatch,
                                chunk,
                                Rect(),
                                null
                            )
                            binding.layoutMsgContent.background = drawable
                        }
                    }
                }
            }
        }

        // 回调参数: uid, 是否为有效的点九图, 位图, chunk
        private fun loadNinePatch(
            uid: Long,
            file: File,
            callback: (Long, Boolean, Bitmap?, ByteArray?) -> Unit,
        ) {
            // Each path ends in one callback: a missing file, an undecodable file, a missing chunk
            // or an invalid chunk all report false with null bitmap and chunk.
            var ninePatchBitmap: Bitmap? = null
            if (file.exists()) {
                ninePatchBitmap = BitmapFactory.decodeFile(file.absolutePath)
            }
            if (null != ninePatchBitmap) {
                // BitmapFactory only fills in this chunk when the PNG carries compiled nine-patch
                // data; a plain PNG yields null here.
                val ninePatchChunk = ninePatchBitmap.ninePatchChunk
                if (ninePatchChunk == null) {
                    callback(uid, false, null, null)
                    return
                }
                if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                    callback(uid, true, ninePatchBitmap, ninePatchChunk)
                    return
                }
            }
            callback(uid, false, null, null)
        }

        /**
         * Picks the SVGA view for the corner, sets the inner margins of that corner's spacer from
         * the config, then decodes the corner animation and sizes it. On tablets the configured
         * margins are halved, so a value of 12 becomes 6 dp there and stays 12 dp on phones.
         */
        private fun applyBorder(
            position: BubblePosition,
            border: NinePatchInfo.NinePatchMargin,
            baseDir: String,
        ) {
            val svgaView = when (position) {
                BubblePosition.LEFT_TOP -> binding.leftTopSvga
                BubblePosition.RIGHT_TOP -> binding.rightTopSvga
                BubblePosition.LEFT_BOTTOM -> binding.leftBottomSvga
                BubblePosition.RIGHT_BOTTOM -> binding.rightBottomSvga
            }

            when (position) {
                BubblePosition.LEFT_TOP -> {
                    val lp = binding.leftTopSpacer
                        .layoutParams as ConstraintLayout.LayoutParams
                    // Each corner keeps the two margins on its outer sides, which are reassigned
                    // to themselves, and sets only the two that face the bubble's center: end and
                    // bottom for the top-left corner.
                    lp.apply {
                        if (DeviceUtils.isPad()) {
                            marginStart = lp.marginStart
                            topMargin = lp.topMargin
                            marginEnd = DisplayUtils.dpToPx(border.marginEnd / 2)
                            bottomMargin = DisplayUtils.dpToPx(border.marginBottom / 2)
                        } else {
                            marginStart = lp.marginStart
                            topMargin = lp.topMargin
                            marginEnd = DisplayUtils.dpToPx(border.marginEnd)
                            bottomMargin = DisplayUtils.dpToPx(border.marginBottom)
                        }
                    }

                    // Reassigning the params is what makes the view apply the new margins.
                    binding.leftTopSpacer.layoutParams = lp
                }

                // The top-right corner sets start and bottom.
                BubblePosition.RIGHT_TOP -> {
                    val lp = binding.rightTopSpacer
                        .layoutParams as ConstraintLayout.LayoutParams
                    lp.apply {
                        if (DeviceUtils.isPad()) {
                            marginStart = DisplayUtils.dpToPx(border.marginStart / 2)
                            topMargin = lp.topMargin
                            marginEnd = lp.marginEnd
                            bottomMargin = DisplayUtils.dpToPx(border.marginBottom / 2)
                        } else {
                            marginStart = DisplayUtils.dpToPx(border.marginStart)
                            topMargin = lp.topMargin
                            marginEnd = lp.marginEnd
                            bottomMargin = DisplayUtils.dpToPx(border.marginBottom)
                        }
                    }

                    binding.rightTopSpacer.layoutParams = lp
                }

                // The bottom-left corner sets top and end.
                BubblePosition.LEFT_BOTTOM -> {
                    val lp = binding.leftBottomSpacer
                        .layoutParams as ConstraintLayout.LayoutParams
                    lp.apply {
                        if (DeviceUtils.isPad()) {
                            marginStart = lp.marginStart
                            topMargin = DisplayUtils.dpToPx(border.marginTop / 2)
                            marginEnd = DisplayUtils.dpToPx(border.marginEnd / 2)
                            bottomMargin = lp.bottomMargin
                        } else {
                            marginStart = lp.marginStart
                            topMargin = DisplayUtils.dpToPx(border.marginTop)
                            marginEnd = DisplayUtils.dpToPx(border.marginEnd)
                            bottomMargin = lp.bottomMargin
                        }
                    }

                    binding.leftBottomSpacer.layoutParams = lp
                }

                // The bottom-right corner sets start and top.
                BubblePosition.RIGHT_BOTTOM -> {
                    val lp = binding.rightBottomSpacer
                        .layoutParams as ConstraintLayout.LayoutParams
                    lp.apply {
                        if (DeviceUtils.isPad()) {
                            marginStart = DisplayUtils.dpToPx(border.marginStart / 2)
                            topMargin = DisplayUtils.dpToPx(border.marginTop / 2)
                            marginEnd = lp.marginEnd
                            bottomMargin = lp.bottomMargin
                        } else {
                            marginStart = DisplayUtils.dpToPx(border.marginStart)
                            topMargin = DisplayUtils.dpToPx(border.marginTop)
                            marginEnd = lp.marginEnd
                            bottomMargin = lp.bottomMargin
                        }
                    }
                    binding.rightBottomSpacer.layoutParams = lp
                }
            }

            // Same identity guard as the full-border decode in setBubble.
            val boundMessage = message
            parser.decodeFromFile(
                baseDir + border.path,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (!isAlive() || message !== boundMessage) return
                        svgaView.visibility = View.VISIBLE
                        val drawable = SVGADrawable(videoItem)
                        svgaView.setImageDrawable(drawable)
                        svgaView.startAnimation()

                        // Posted, so the resize runs after the drawable is set. Height is fixed at
                        // 35 dp on tablets or 30 dp otherwise, and width follows the scene's
                        // aspect ratio. Both target values are pixels from dpToPx: a 200 by 100
                        // scene at 90 px height gets a width of 2.0 × 90 = 180 px.
                        svgaView.post {
                            val lp = svgaView.layoutParams as ConstraintLayout.LayoutParams
                            val fixedHeightPx =
                                DisplayUtils.dpToPx(if (DeviceUtils.isPad()) 35f else 30f)

                            val sceneW = videoItem.videoSize.width
                            val sceneH = videoItem.videoSize.height
                            val targetHeightDp = fixedHeightPx
                            val targetWidthDp =
                                (sceneW / sceneH * targetHeightDp).roundToInt()

                            lp.width = targetWidthDp
                            lp.height = targetHeightDp

                            svgaView.layoutParams = lp
                        }
                    }

                    override fun onError() { /* no-op */
                    }
                }
            )
        }

        /**
         * Here the path names a single image file. A valid nine-patch replaces the message
         * background with a container background, and an invalid file falls back to the default
         * message background. Either way the minimum width drops to 50 dp, while a missing file
         * restores the default look.
         */
        private fun showPngBubbleBorder(path: String, senderUID: Long) {
            if (FileUtils.exists(path)) {
                loadNinePatch(senderUID, File(path)) { looseUid, success, ninepatch, chunk ->
                    if (looseUid != senderUID) {
                        return@loadNinePatch
                    }
                    if (success) {
                        binding.msg.background = null
                        binding.layoutMsgContent.background = NinePatchDrawable(
                            binding.layoutMsgContent.resources,
                            ninepatch,
                            chunk,
                            Rect(),
                            null
                        )
                    } else {
                        binding.msg.background =
                            ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.room_chat_msg_bg)
                    }
                    binding.layoutMsgContent.minWidth = DisplayUtils.dpToPx(50f)
                }
            } else {
                binding.msg.background = ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.room_chat_msg_bg)
                binding.layoutMsgContent.background = null
            }
        }

        /**
         * The message is stored before anything else, so that callbacks from the previous binding
         * already see the change and drop their results.
         */
        fun update(message: ChatMessage) {
            this.message = message
            val welcomeMsgContent = message.content as? WelcomeMsgContent ?: return
            // For name "Ann" and text "joined" this gives "Ann joined", and the color span covers
            // indices 0 to 3, only the name.
            val spannableString = SpannableString("${welcomeMsgContent.name} ${welcomeMsgContent.text}")
            spannableString.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FCE54D)),
                0,
                welcomeMsgContent.name.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.msg.text = spannableString

            val sendUid = message.senderUid
            // This guard compares the sender uid rather than the message identity, so a rebind to
            // another message from the same sender still accepts the result.
            memberInfoLister.getMemberInfo(sendUid) {
                // 回调返回时该 holder 已绑定其他发送者的消息则忽略
                if (this.message?.senderUid != sendUid) {
                    return@getMemberInfo
                }
                binding.memberInfoView.bindMember(it, memberRoomRoleListener)
                // A long press on the member info mentions the sender, and does nothing when the
                // info is null; the row keeps the message popup set in init.
                binding.memberInfoView.setOnLongClickListener { _ ->
                    if (null != it) {
                        memberInfoLister.mentionUser(it.uid, it.name)
                    }
                    true
                }
            }

            // Holders are recycled and the bubble lookup answers later, so everything from the
            // previous message is reset first: the default background, no nine-patch, all border
            // views hidden, zero padding and the default size.
            binding.msg.background = ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.room_chat_msg_bg)
            binding.layoutMsgContent.background = null
            binding.allSvga.visibility = View.GONE
            binding.leftTopSvga.visibility = View.GONE
            binding.rightTopSvga.visibility = View.GONE
            binding.leftBottomSvga.visibility = View.GONE
            binding.rightBottomSvga.visibility = View.GONE
            binding.layoutMsgContent.setPadding(0, 0, 0, 0)
            val contentParams = binding.layoutMsgContent.layoutParams
            contentParams.height = defaultContentHeight
            binding.layoutMsgContent.layoutParams = contentParams
            binding.layoutMsgContent.minWidth = defaultContentMinWidth
            binding.layoutMsgContent.minHeight = defaultContentMinHeight
            // The uid passed back by the lookup, not the message's own senderUid, is handed on and
            // checked in the nine-patch callbacks. A path containing "/" is treated as a config
            // directory, otherwise one containing "png" as an image file; any other path keeps the
            // reset defaults.
            memberInfoLister.getUserBubblePath(message.senderUid) { path, loosUid ->
                if (this.message !== message) {
                    return@getUserBubblePath
                }
                if (path.contains("/")) {
                    setBubble(path, loosUid)
                } else if (path.contains("png")) {
                    showPngBubbleBorder(path, loosUid)
                }
            }
        }
    }

}
