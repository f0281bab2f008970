/*
 * Shows text chat messages as list rows and decorates each row with a bubble chosen per sender.
 * onBindViewHolder calls update, which sets the text and asks for member info asynchronously.
 * update then resets every bubble change to the layout defaults and asks for the sender's bubble
 * path. A folder path goes to setBubble, which reads config.json, places SVGA animations and a
 * nine-patch frame; a png path goes to showPngBubbleBorder. The holder's message field is shared
 * with these async callbacks so they can drop results meant for an earlier binding, while the
 * attach and detach hooks start and stop the five animations.
 */
package com.calviren.misu.room.chat.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.legacy.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.resource.ResourceUtils
import app.bag.data.NinePatchInfo
import app.bag.data.NinePatchInfo.NinePatchMargin
import app.log.Logger2
import app.room.binding.ChatMessageTextBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.util.ActivityStates
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.FileUtils
import chat.message.content.ChatMessage
import chat.message.content.MessageContent2
import chat.message.content.TextMsgContent
import chat.message.listener.MessageActionListener
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.data.json.gson
import com.calviren.frame.effect.svga.parser
import com.calviren.misu.R
import com.calviren.misu.bag.data.BubblePosition
import profile.module.ProfileModule
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker
import com.opensource.svgaplayer.SVGADrawable
import java.io.File
import kotlin.math.roundToInt

/**
 * Item binder for ChatMessage rows; the four constructor dependencies are used by every holder it
 * creates, for actions, member lookups, mentions and role display.
 */
class TextMessageViewBinder(
    val activity: FragmentActivity,
    val actionListener: MessageActionListener,
    val memberInfoLister: MemberInfoSource,
    val memberRoomRoleListener: MemberRoleChecker
) : BaseAdapter<ChatMessage, TextMessageViewBinder.ViewHolder>() {
    //消息文本框VH
    inner class ViewHolder(binding: ChatMessageTextBinding) :
        BindingViewHolder<ChatMessageTextBinding>(binding) {

        /**
         * Listeners are set once per holder and read the current message field when they fire, so
         * they follow each rebinding without being set again.
         */
        init {
            // Returns true in all cases, so the long press is consumed even when no popup opens.
            binding.root.setOnLongClickListener {

                // Before the first update the message is null and a long press does nothing.
                message?.let {
                    // Own messages get no operation popup; only messages whose sender differs from
                    // the cached uid open it.
                    if (it.senderUid != ProfileModule.getCachedUid()) {
                        actionListener.popupMessageOpWindow(binding.msg, it)
                    }
                }
                true
            }
            // Reports the sender of whichever message is bound at click time.
            binding.memberInfoView.avatarClick = {
                message?.let {
                    actionListener.onAvatarClick(it.senderUid)
                }
            }
            binding.memberInfoView.mentionUser = { uid, name ->
                memberInfoLister.mentionUser(uid, name)
            }
        }

        /**
         * Set at the start of update; async callbacks compare against it by identity to discard
         * results that arrive after the holder was rebound.
         */
        private var message: ChatMessage? = null

        /**
         * These three values are read from the freshly inflated layout when the holder is built,
         * before any bubble styling, and update writes them back on every bind.
         */
        private val defaultContentHeight: Int = binding.layoutMsgContent.layoutParams.height
        private val defaultContentMinWidth: Int = binding.layoutMsgContent.minWidth
        private val defaultContentMinHeight: Int = binding.layoutMsgContent.minHeight

        //svga //9宫格 设置文字聊天气泡边框 1、检查文件是否存在 2、是否有config.json文件 3、是否svga代码
        private fun setBubble(configRootPath: String, message: ChatMessage) {
            // configRootPath is used as a folder prefix and file names are joined to it directly,
            // so it must end with a separator, for example "/x/bubble/" + "config.json" gives
            // "/x/bubble/config.json".
            val configJsonPath: String = configRootPath + "config.json"
            // With an empty path or no config.json, nothing here changes, and the row keeps the
            // default look that update has just restored.
            if (configRootPath.isNotEmpty() && FileUtils.exists(configJsonPath)) {
                val json: String = FileUtils.readText(File(configJsonPath))
                // A parse failure is logged and treated as null, which skips all the animation,
                // size and padding work below.
                val ninePatchInfo: NinePatchInfo? = try {
                    gson.fromJson(json, object : TypeToken<NinePatchInfo?>() {}.type)
                } catch (e: java.lang.Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // ninePatchPath from the config is relative to the root folder; the frame is
                // loaded only if this joined path exists on disk.
                val ninePatchPath: String = configRootPath + ninePatchInfo?.ninePatchPath
                ninePatchInfo?.let {
                    // A full-size entry takes priority: one animation fills allSvga and the four
                    // corner entries are ignored, so the corner views stay GONE from the reset in
                    // update.
                    if (it.all != null) {
                        //全显示
                        val ninePatchMargin: NinePatchMargin = it.all!!
                        // Decoding runs asynchronously, so onComplete can arrive after the holder
                        // has moved on to another message.
                        parser.decodeFromFile(
                            configRootPath + ninePatchMargin.path,
                            object : SVGAParser.ParseCompletion {
                                // On a decode error allSvga simply stays GONE.
                                override fun onError() {
                                }

                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    // Compares against the message passed to this call, not a
                                    // later one; a destroyed activity or a rebound holder drops
                                    // the result.
                                    if (!isHolderActive() || this@ViewHolder.message !== message) return
                                    binding.allSvga.visibility = View.VISIBLE
                                    val drawable: Drawable = SVGADrawable(videoItem)
                                    binding.allSvga.setImageDrawable(drawable)
                                    binding.allSvga.startAnimation()
                                }
                            })
                    } else {
                        // Each corner is handled on its own; a corner missing from the config is
                        // hidden explicitly.
                        if (it.leftTop != null) {
                            placeBubble(
                                BubblePosition.LEFT_TOP,
                                it.leftTop!!,
                                configRootPath
                            )
                        } else {
                            binding.leftTopSvga.visibility = View.GONE
                        }

                        if (it.rightTop != null) {
                            placeBubble(
                                BubblePosition.RIGHT_TOP,
                                it.rightTop!!,
                                configRootPath
                            )
                        } else {
                            binding.rightTopSvga.visibility = View.GONE
                        }

                        if (it.leftBottom != null) {
                            placeBubble(
                                BubblePosition.LEFT_BOTTOM,
                                it.leftBottom!!,
                                configRootPath
                            )
                        } else {
                            binding.leftBottomSvga.visibility = View.GONE
                        }

                        if (it.rightBottom != null) {
                            placeBubble(
                                BubblePosition.RIGHT_BOTTOM,
                                it.rightBottom!!,
                                configRootPath
                            )
                        } else {
                            binding.rightBottomSvga.visibility = View.GONE
                        }
                    }
                    // Enlarges the minimum size so the frame has room: 100dp wide and 50dp tall on
                    // pads, or 43.75dp tall otherwise.
                    binding.layoutMsgContent.minWidth = DisplayUtils.dpToPx(100f)
                    binding.layoutMsgContent.minHeight =
                        DisplayUtils.dpToPx(if (DeviceUtils.isPad()) 50f else 43.75f)
                    // width and height here come from the view's last layout pass. On pads, if the
                    // content is wider than the minimum but exactly at minimum height, a posted
                    // step gives it a fixed height.
                    if (DeviceUtils.isPad()
                        && binding.layoutMsgContent.width > binding.layoutMsgContent.minWidth
                        && binding.layoutMsgContent.height == binding.layoutMsgContent.minHeight
                    ) {
                        binding.layoutMsgContent.post {
                            val heightMinHeight = binding.layoutMsgContent.minHeight
                            val linearParamsHeight =
                                binding.layoutMsgContent.layoutParams as ConstraintLayout.LayoutParams
                            // This fixed height stays on the layout params until update resets it
                            // when the holder is rebound.
                            linearParamsHeight.height = (heightMinHeight * 1.2).roundToInt()
                            binding.layoutMsgContent.layoutParams = linearParamsHeight
                        }
                    }
                    // The 6dp inset on all sides keeps text clear of the frame; update sets the
                    // padding back to zero.
                    binding.layoutMsgContent.setPadding(
                        DisplayUtils.dpToPx(6f),
                        DisplayUtils.dpToPx(6f),
                        DisplayUtils.dpToPx(6f),
                        DisplayUtils.dpToPx(6f)
                    )
                    // msg's own background becomes transparent so that only the frame drawn on
                    // layoutMsgContent shows.
                    binding.msg.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                }
                //气泡边框
                if (FileUtils.exists(ninePatchPath)) {
                    // loadNinePatch decodes on the calling thread and calls back before it
                    // returns.
                    loadNinePatch(
                        message.senderUid,
                        File(ninePatchPath)
                    ) { targetUid, success, bitmap, chunk ->
                        if (success && targetUid == message.senderUid) {
                            // Rect() gives the drawable an empty padding rectangle, so the frame
                            // does not add padding of its own beyond the 6dp set above.
                            val drawable: Drawable = NinePatchDrawable(
                                binding.layoutMsgContent.resources,
                                bitmap!!,
                                chunk!!,
                                Rect(),
                                null
                            )
                            // The config-folder frame goes on layoutMsgContent, while the png path
                            // puts its frame on msg.
                            binding.layoutMsgContent.background = drawable
                        }
                    }
                }
            }
        }

        // 读取.9图片并通过回调返回结果
        fun loadNinePatch(
            targetUid: Long,
            file: File,
            callback: (Long, Boolean, Bitmap?, ByteArray?) -> Unit
        ) {
            // Calls back exactly once, synchronously, echoing targetUid unchanged. success is true
            // only when both bitmap and chunk are non-null, which callers rely on when they use
            // !!. Every failure reports false with nulls.
            if (!file.exists()) {
                callback(targetUid, false, null, null)
                return
            }

            // decodeFile returns null when the file cannot be read or is not an image.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap == null) {
                callback(targetUid, false, null, null)
                return
            }

            // The chunk is null when the decoded image carries no nine-patch data, so a plain PNG
            // fails here.
            val chunk = bitmap.ninePatchChunk
            if (chunk == null) {
                callback(targetUid, false, null, null)
                return
            }

            // The chunk must also be in a valid nine-patch format before it can be used to build a
            // NinePatchDrawable.
            if (NinePatch.isNinePatchChunk(chunk)) {
                callback(targetUid, true, bitmap, chunk)
            } else {
                callback(targetUid, false, null, null)
            }
        }

        //设置文字聊天气泡边框
        private fun placeBubble(
            bubblePosition: BubblePosition,
            ninePatchMargin: NinePatchMargin,
            configRootPath: String
        ) {
            // Picks the SVGA view for the corner; the when has no else branch, so every
            // BubblePosition value must be listed.
            val svga: SVGAImageView = when (bubblePosition) {
                BubblePosition.LEFT_TOP -> {
                    binding.leftTopSvga
                }
                BubblePosition.RIGHT_TOP -> {
                    binding.rightTopSvga
                }
                BubblePosition.LEFT_BOTTOM -> {
                    binding.leftBottomSvga
                }
                BubblePosition.RIGHT_BOTTOM -> {
                    binding.rightBottomSvga
                }
            }

            // Each corner has a spacer whose margins position its animation. Margins on the
            // bubble's outer sides keep their layout values, and the inner-side margins come from
            // the config in dp, halved on pads. Example: marginBottom 8 gives 4dp on a pad and 8dp
            // on a phone.
            when (bubblePosition) {
                BubblePosition.LEFT_TOP -> {
                    val leftSpace: Space = binding.leftTopSpacer
                    val leftSpaceParams: ViewGroup.LayoutParams = leftSpace.layoutParams
                    val leftTopParams: ConstraintLayout.LayoutParams =
                        leftSpaceParams as ConstraintLayout.LayoutParams
                    if (DeviceUtils.isPad()) {
                        val bottom: Int =
                            DisplayUtils.dpToPx(ninePatchMargin.marginBottom / 2)
                        val end: Int = DisplayUtils.dpToPx(ninePatchMargin.marginEnd / 2)
                        val start: Int = leftTopParams.marginStart
                        val top: Int = leftTopParams.topMargin
                        leftTopParams.marginStart = start
                        leftTopParams.topMargin = top
                        leftTopParams.marginEnd = end
                        leftTopParams.bottomMargin = bottom
                    } else {
                        val bottom: Int =
                            DisplayUtils.dpToPx(ninePatchMargin.marginBottom)
                        val end: Int = DisplayUtils.dpToPx(ninePatchMargin.marginEnd)
                        val start: Int = leftTopParams.marginStart
                        val top: Int = leftTopParams.topMargin
                        leftTopParams.marginStart = start
                        leftTopParams.topMargin = top
                        leftTopParams.marginEnd = end
                        leftTopParams.bottomMargin = bottom
                    }
                    // Assigning the params back makes the spacer lay out again with the new
                    // margins.
                    binding.leftTopSpacer.layoutParams = leftTopParams
                }
                // Right top keeps its top and end margins and takes start and bottom from the
                // config.
                BubblePosition.RIGHT_TOP -> {
                    val rightSpace: Space = binding.rightTopSpacer
                    val rightSpaceParams: ViewGroup.LayoutParams = rightSpace.layoutParams
                    val rightTopParams: ConstraintLayout.LayoutParams =
                        rightSpaceParams as ConstraintLayout.LayoutParams
                    if (DeviceUtils.isPad()) {
                        val bottom: Int =
                            DisplayUtils.dpToPx(ninePatchMargin.marginBottom / 2)
                        val start: Int = DisplayUtils.dpToPx(ninePatchMargin.marginStart / 2)
                        val top: Int = rightTopParams.topMargin
                        val end: Int = rightTopParams.marginEnd
                        rightTopParams.marginStart = start
                        rightTopParams.topMargin = top
                        rightTopParams.marginEnd = end
                        rightTopParams.bottomMargin = bottom
                    } else {
                        val bottom: Int =
                            DisplayUtils.dpToPx(ninePatchMargin.marginBottom)
                        val start: Int = DisplayUtils.dpToPx(ninePatchMargin.marginStart)
                        val top: Int = rightTopParams.topMargin
                        val end: Int = rightTopParams.marginEnd
                        rightTopParams.marginStart = start
                        rightTopParams.topMargin = top
                        rightTopParams.marginEnd = end
                        rightTopParams.bottomMargin = bottom
                    }
                    binding.rightTopSpacer.layoutParams = rightTopParams
                }
                // Left bottom keeps its start and bottom margins and takes top and end from the
                // config.
                BubblePosition.LEFT_BOTTOM -> {
                    val leftSpace: Space = binding.leftBottomSpacer
                    val leftSpaceParams: ViewGroup.LayoutParams = leftSpace.layoutParams
                    val leftTopParams: ConstraintLayout.LayoutParams =
                        leftSpaceParams as ConstraintLayout.LayoutParams
                    if (DeviceUtils.isPad()) {
                        val top: Int = DisplayUtils.dpToPx(ninePatchMargin.marginTop / 2)
                        val end: Int = DisplayUtils.dpToPx(ninePatchMargin.marginEnd / 2)
                        val start: Int = leftTopParams.marginStart
                        val bottom: Int = leftTopParams.bottomMargin
                        leftTopParams.marginStart = start
                        leftTopParams.topMargin = top
                        leftTopParams.marginEnd = end
                        leftTopParams.bottomMargin = bottom
                    } else {
                        val top: Int = DisplayUtils.dpToPx(ninePatchMargin.marginTop)
                        val end: Int = DisplayUtils.dpToPx(ninePatchMargin.marginEnd)
                        val start: Int = leftTopParams.marginStart
                        val bottom: Int = leftTopParams.bottomMargin
                        leftTopParams.marginStart = start
                        leftTopParams.topMargin = top
                        leftTopParams.marginEnd = end
                        leftTopParams.bottomMargin = bottom
                    }
                    binding.leftBottomSpacer.layoutParams = leftTopParams
                }
                // Right bottom keeps its end and bottom margins and takes top and start from the
                // config.
                BubblePosition.RIGHT_BOTTOM -> {
                    val rightSpace: Space = binding.rightBottomSpacer
                    val rightSpaceParams: ViewGroup.LayoutParams = rightSpace.layoutParams
                    val rightTopParams: ConstraintLayout.LayoutParams =
                        rightSpaceParams as ConstraintLayout.LayoutParams
                    if (DeviceUtils.isPad()) {
                        val top: Int = DisplayUtils.dpToPx(ninePatchMargin.marginTop / 2)
                        val start: Int = DisplayUtils.dpToPx(ninePatchMargin.marginStart / 2)
                        val end: Int = rightTopParams.marginEnd
                        val bottom: Int = rightTopParams.bottomMargin
                        rightTopParams.marginStart = start
                        rightTopParams.topMargin = top
                        rightTopParams.marginEnd = end
                        rightTopParams.bottomMargin = bottom
                    } else {
                        val top: Int = DisplayUtils.dpToPx(ninePatchMargin.marginTop)
                        val start: Int = DisplayUtils.dpToPx(ninePatchMargin.marginStart)
                        val end: Int = rightTopParams.marginEnd
                        val bottom: Int = rightTopParams.bottomMargin
                        rightTopParams.marginStart = start
                        rightTopParams.topMargin = top
                        rightTopParams.marginEnd = end
                        rightTopParams.bottomMargin = bottom
                    }
                    binding.rightBottomSpacer.layoutParams = rightTopParams
                }
            }

            // 创建局部变量引用，确保在回调中使用
            val finalSvgaView = svga
            // Captures the message bound when decoding starts; the callback compares it by
            // identity with the field at completion time.
            val boundMessage = message

            // Asynchronous decode of the corner animation, whose path is relative to the root
            // folder.
            parser.decodeFromFile(configRootPath + ninePatchMargin.path, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Drops the result if the activity is gone or the holder now shows a different
                    // message object.
                    if (!isHolderActive() || message !== boundMessage) {
                        return
                    }
                    finalSvgaView.visibility = View.VISIBLE
                    val drawable: Drawable = SVGADrawable(videoItem)
                    finalSvgaView.setImageDrawable(drawable)
                    finalSvgaView.startAnimation()

                    // 延迟按动画宽高比调整尺寸
                    finalSvgaView.post {
                        // Runs after the view is visible and attached, so it can take layout
                        // params for the ConstraintLayout parent.
                        val linearParams =
                            finalSvgaView.layoutParams as ConstraintLayout.LayoutParams
                        // Height is fixed at 35dp on pads and 30dp otherwise, and width follows
                        // the animation's aspect ratio. Example: a 200x100 video gives scale 2.0,
                        // so 30dp at density 3 (90px) yields width 180px.
                        val height: Int = DisplayUtils.dpToPx(if (DeviceUtils.isPad()) 35f else 30f)
                        val scale: Double =
                            videoItem.videoSize.width
                                .toDouble() / videoItem.videoSize.height.toDouble()
                        val width = (height * scale).roundToInt()
                        linearParams.width = width
                        linearParams.height = height
                        finalSvgaView.layoutParams = linearParams
                    }
                }

                // On a decode error this corner's view stays GONE.
                override fun onError() {
                }
            })
        }

        // 检查Activity是否仍然有效
        private fun isHolderActive(): Boolean {
            // Only detects a destroyed activity, not a recycled holder, so callers also compare
            // the bound message.
            return !ActivityStates.isActivityDestroyed(activity)
        }

        //设置png图片聊天气泡边框
        private fun showPngBubbleBorder(pngFile: String, targetUid: Long) {
            // pngFile is a full file path here, not a folder; a missing file restores the default
            // bubble on msg and clears the frame on layoutMsgContent.
            if (FileUtils.exists(pngFile)) {
                // The nine-patch is decoded synchronously, so the result is applied within this
                // call.
                loadNinePatch(targetUid, File(pngFile)) { loadedUid, success, bitmap, chunk ->
                    if (loadedUid != targetUid) return@loadNinePatch  // 检查消息对应性

                    // On success the frame replaces msg's background; on failure the default chat
                    // bubble is used.
                    if (success) {
                        binding.msg.background = NinePatchDrawable(
                            binding.msg.resources,
                            bitmap!!,
                            chunk!!,
                            Rect(),
                            null
                        )
                    } else {
                        // 回退到普通背景
                        binding.msg.background = ResourceUtils.getDrawable(
                            com.calviren.misu.room.R.drawable.room_chat_msg_bg
                        )
                    }
                    // Runs after either outcome, narrowing the minimum content width to 50dp.
                    binding.layoutMsgContent.minWidth = DisplayUtils.dpToPx(50f)
                }
            } else {
                // 文件不存在时的回退处理
                binding.msg.background =
                    ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.room_chat_msg_bg)
                // Clears any frame that setBubble could have put on layoutMsgContent.
                binding.layoutMsgContent.background = null
            }
        }

        /**
         * Called on every bind. The order matters: store the message, set the text, request member
         * info, reset all bubble styling, then request the bubble path. That last step restyles
         * the row once the reset has run.
         */
        fun update(message: ChatMessage) {
            // Stored first so that callbacks started below, and ones still pending from earlier
            // bindings, can check it.
            this.message = message

            val content: MessageContent2 = message.content
            // Non-text content stops here, before any of the styling below runs.
            if (content !is TextMsgContent) return
            binding.msg.text = content.text

            val uid = message.senderUid

            //加载头像框
            memberInfoLister.getMemberInfo(uid) { member ->
                this.message?.takeIf { uid == it.senderUid }?.let {
                    // Updates the avatar area using the role checker given to the binder.
                    binding.memberInfoView.bindMember(member, memberRoomRoleListener)
                    //长按@
                    binding.memberInfoView.setOnLongClickListener {
                        member?.let {
                            memberInfoLister.mentionUser(it.uid, it.name)
                        }
                        true
                    }
                }
            }
            //svga //9宫格 设置文字聊天气泡边框 1、检查文件是否存在 2、是否有config.json文件 3、是否svga代码
            // 先清理资源，然后设置新样式
            binding.msg.background =
                ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.room_chat_msg_bg)
            // Holders are reused, so everything setBubble and showPngBubbleBorder may change is
            // put back here. That covers both backgrounds, all five animation views, padding,
            // fixed height and minimum sizes.
            binding.layoutMsgContent.background = null
            binding.allSvga.visibility = View.GONE
            binding.leftTopSvga.visibility = View.GONE
            binding.rightTopSvga.visibility = View.GONE
            binding.leftBottomSvga.visibility = View.GONE
            binding.rightBottomSvga.visibility = View.GONE
            binding.layoutMsgContent.setPadding(0, 0, 0, 0)
            val contentParams = binding.layoutMsgContent.layoutParams
            // Undoes the fixed pad height that setBubble may have posted; params are reassigned
            // only when the height differs, to avoid an extra layout request.
            if (contentParams.height != defaultContentHeight) {
                contentParams.height = defaultContentHeight
                binding.layoutMsgContent.layoutParams = contentParams
            }
            // Restores the inflated minimums that setBubble and showPngBubbleBorder raise or
            // lower.
            binding.layoutMsgContent.minWidth = defaultContentMinWidth
            binding.layoutMsgContent.minHeight = defaultContentMinHeight

            // A path containing "/" is treated as a config folder and checked first, so "a/b.png"
            // goes to setBubble. A path with only "png", such as "x.png", goes to the png loader,
            // and anything else keeps the default bubble.
            memberInfoLister.getUserBubblePath(message.senderUid) { configRootPath, uid ->
                if (configRootPath.contains("/")) {
                    // Passes the message from this call, which setBubble's callbacks use for their
                    // identity checks.
                    setBubble(configRootPath, message)
                } else if (configRootPath.contains("png")) {
                    showPngBubbleBorder(configRootPath, uid)
                }
            }
        }

    }

    /**
     * Disables clear-after-detach on all five animation views before binding, so a row that
     * scrolls off keeps its loaded animation and the attach hook can restart it.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        // 关闭自动清理
        holder.binding.allSvga.setClearsAfterDetached(false)
        holder.binding.leftTopSvga.setClearsAfterDetached(false)
        holder.binding.leftBottomSvga.setClearsAfterDetached(false)
        holder.binding.rightTopSvga.setClearsAfterDetached(false)
        holder.binding.rightBottomSvga.setClearsAfterDetached(false)
        holder.update(item)
    }

    /**
     * Inflated without attaching to the parent; the list attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: ChatMessageTextBinding =
            ChatMessageTextBinding.inflate(
                inflater,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    //RecyclerView生命周期回调
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // Restarts all five animations when a row comes back on screen, whether or not each view
        // is currently visible.
        super.onViewAttachedToWindow(holder)
        Logger2.debug("bubble_border",  "holder position attach:" + holder.layoutPosition)
        holder.binding.allSvga.startAnimation()
        holder.binding.leftTopSvga.startAnimation()
        holder.binding.leftBottomSvga.startAnimation()
        holder.binding.rightTopSvga.startAnimation()
        holder.binding.rightBottomSvga.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger2.debug("bubble_border",  "holder position detach:" + holder.layoutPosition)
        // Stops all five animations while the row is off screen; the drawables stay because
        // clearing after detach was turned off.
        holder.binding.allSvga.stopAnimation()
        holder.binding.leftTopSvga.stopAnimation()
        holder.binding.leftBottomSvga.stopAnimation()
        holder.binding.rightTopSvga.stopAnimation()
        holder.binding.rightBottomSvga.stopAnimation()
    }
}
