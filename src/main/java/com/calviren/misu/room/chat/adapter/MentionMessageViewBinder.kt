/*
 * Renders a chat mention message as one list row, with the sender's member info, clickable mention
 * text and an optional decorated bubble drawn around the text. `bindMessage` resets the row to its
 * plain look, then asks `memberInfoLister` for the sender's bubble path. A path containing "/" is
 * treated as a folder holding `config.json`, a nine-patch PNG and SVGA animations for the whole
 * bubble or its four corners. A path containing "png" is a single nine-patch image. Async results
 * are checked against the holder's currently bound message, so a recycled row ignores them, and
 * the SVGA views are started and stopped as rows attach to and detach from the window.
 */
package com.calviren.misu.room.chat.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.bag.data.NinePatchInfo
import app.log.Logger2
import app.resource.ResourceUtils
import app.room.binding.RoomMessageMentionBinding
import app.ui.adapter.BindingViewHolder
import app.ui.util.SpanUtils
import app.util.ActivityStates
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.FileUtils
import app.widget.LinkColorSpan
import chat.message.content.ChatMessage
import chat.message.content.MentionMessage
import chat.message.listener.MessageActionListener
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.data.json.gson
import com.calviren.frame.effect.svga.parser
import com.calviren.misu.R
import com.calviren.misu.bag.data.BubblePosition
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.drakeet.multitype.ItemViewBinder
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGADrawable
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker
import java.io.File
import kotlin.math.roundToInt

/**
 * `activity` supplies the fragment manager for the member dialog and the liveness check used by
 * SVGA callbacks. `memberInfoLister` supplies member info, the bubble path and the mention action.
 * `memberRoomRoleListener` is only passed through to `memberInfoView.bindMember`.
 */
class MentionMessageViewBinder(
    val activity: FragmentActivity,
    val clickListener: MessageActionListener,
    val memberInfoLister: MemberInfoSource,
    val memberRoomRoleListener: MemberRoleChecker,
) : ItemViewBinder<ChatMessage, MentionMessageViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The layout is inflated without attaching it to `parent`, because the list attaches item
        // views itself.
        return ViewHolder(RoomMessageMentionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        // Each bind turns off `clearsAfterDetached` on all five SVGA views, before `bindMessage`
        // can start loading. A row that scrolls out then keeps its parsed animation, and
        // `onViewAttachedToWindow` can resume it.
        holder.binding.allSvga.clearsAfterDetached = false
        holder.binding.leftTopSvga.clearsAfterDetached = false
        holder.binding.leftBottomSvga.clearsAfterDetached = false
        holder.binding.rightTopSvga.clearsAfterDetached = false
        holder.binding.rightBottomSvga.clearsAfterDetached = false
        holder.bindMessage(item)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger2.debug("bubble_border", "holder position attach:${holder.layoutPosition}")
        // Every time the row reenters the window, all five animation views are restarted together,
        // whether or not the current bubble shows them.
        holder.binding.allSvga.startAnimation()
        holder.binding.leftTopSvga.startAnimation()
        holder.binding.leftBottomSvga.startAnimation()
        holder.binding.rightTopSvga.startAnimation()
        holder.binding.rightBottomSvga.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger2.debug("bubble_border", "holder position detach:${holder.layoutPosition}")
        // Detaching stops every animation view, so off-screen rows do not keep playing.
        holder.binding.allSvga.stopAnimation()
        holder.binding.leftTopSvga.stopAnimation()
        holder.binding.leftBottomSvga.stopAnimation()
        holder.binding.rightTopSvga.stopAnimation()
        holder.binding.rightBottomSvga.stopAnimation()
    }

    /**
     * The holder owns the bubble logic for one row. `message` records the message currently bound
     * to it, and every async callback compares against it to drop results meant for an earlier
     * bind.
     */
    inner class ViewHolder(binding: RoomMessageMentionBinding) :
        BindingViewHolder<RoomMessageMentionBinding>(binding) {
        private var message: ChatMessage? = null
        /**
         * These three defaults are read once from the freshly inflated layout. `bindMessage`
         * restores them on every bind because `applyBubbleConfig` and `scaleContentHeight`
         * overwrite them.
         */
        private val defaultMinWidth = binding.layoutMsgContent.minWidth
        private val defaultMinHeight = binding.layoutMsgContent.minHeight
        private val defaultContentHeight = binding.layoutMsgContent.layoutParams.height

        init {
            // The click handler reads `message` at click time, so it reports whoever sent the
            // message bound at that moment, and does nothing before the first bind.
            binding.memberInfoView.avatarClick = {
                message?.let { clickListener.onAvatarClick(it.senderUid) }
            }
            binding.memberInfoView.mentionUser = { uid, name ->
                memberInfoLister.mentionUser(uid, name)
            }
        }

        /**
         * Activity 是否未销毁
         */
        private fun isActivityAlive(): Boolean {
            // Only the SVGA parse callbacks use this check, to avoid touching views of a destroyed
            // activity.
            return !ActivityStates.isActivityDestroyed(activity)
        }

        /**
         * Gives the content a fixed height of 1.2 times its minimum height. For example, a
         * minHeight of 100 px becomes a height of 120 px. The next `bindMessage` puts the height
         * back if it differs from the default.
         */
        private fun scaleContentHeight() {
            val contentHeight = binding.layoutMsgContent.minHeight
            val contentLayoutParams = binding.layoutMsgContent.layoutParams as ConstraintLayout.LayoutParams
            contentLayoutParams.height = (contentHeight * 1.2).roundToInt()
            binding.layoutMsgContent.layoutParams = contentLayoutParams
        }

        /**
         * 以config的形式配置气泡
         */
        @Suppress("BlockingMethodInNonBlockingContext")
        private fun applyBubbleConfig(path: String, uid: Long) {
            // `path` is joined directly to the file names, so it must end with a separator. For
            // example, ".../b1/" becomes ".../b1/config.json".
            val configFilePath = "${path}config.json"
            if (path.isNotEmpty() && FileUtils.exists(configFilePath)) {
                // The local parser turns any Gson exception into null, so a malformed config skips
                // the whole decoration block instead of throwing out of the bind.
                fun froJsonErrorNull(json: String?): NinePatchInfo? {
                    try {
                        return gson.fromJson(json, object : TypeToken<NinePatchInfo?>() {}.type)
                    } catch (e: Exception) {
                        Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    }
                    return null
                }

                val configJson = FileUtils.readText(File(configFilePath))
                val configInfo = froJsonErrorNull(configJson)
                val ninePatchPngPath = "$path${configInfo?.ninePatchPath}"
                if (configInfo != null) {
                    val allPosBubble = configInfo.all
                    // A config with `all` plays one animation over the whole bubble, and the four
                    // corner views keep the GONE state set by `bindMessage`. Without `all`, each
                    // corner is configured on its own.
                    if (allPosBubble != null) {
                        // The bound message is captured now and compared by identity in the
                        // callback. A holder rebound before the parse finishes therefore ignores
                        // the result.
                        val boundMessage = message
                        parser.decodeFromFile("${path}${allPosBubble.path}", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // The parse finishes asynchronously; touching views after the
                                // activity is destroyed or the holder is rebound is skipped.
                                if (!isActivityAlive() || message !== boundMessage) return
                                binding.allSvga.visibility = View.VISIBLE
                                val drawable = SVGADrawable(videoItem)
                                binding.allSvga.setImageDrawable(drawable)
                                binding.allSvga.startAnimation()
                            }

                            // On a parse error nothing happens, so `allSvga` stays hidden from the
                            // reset in `bindMessage`.
                            override fun onError() {

                            }
                        })
                    } else {
                        // Each corner is independent. A missing entry only hides that corner's
                        // view, and a present one is positioned and loaded by `positionBubble`.
                        if (configInfo.leftTop != null) {
                            positionBubble(BubblePosition.LEFT_TOP, configInfo.leftTop!!, path)
                        } else {
                            binding.leftTopSvga.visibility = View.GONE
                        }
                        if (configInfo.rightTop != null) {
                            positionBubble(BubblePosition.RIGHT_TOP, configInfo.rightTop!!, path)
                        } else {
                            binding.rightTopSvga.visibility = View.GONE
                        }
                        if (configInfo.leftBottom != null) {
                            positionBubble(BubblePosition.LEFT_BOTTOM, configInfo.leftBottom!!, path)
                        } else {
                            binding.leftBottomSvga.visibility = View.GONE
                        }
                        if (configInfo.rightBottom != null) {
                            positionBubble(BubblePosition.RIGHT_BOTTOM, configInfo.rightBottom!!, path)
                        } else {
                            binding.rightBottomSvga.visibility = View.GONE
                        }
                    }

                    // Decorated bubbles get a larger minimum size than the plain default, so the
                    // corner art has room around the text.
                    binding.layoutMsgContent.minWidth = DisplayUtils.dp2px(100f)
                    // 聊天消息的最小高度
                    binding.layoutMsgContent.minHeight = DisplayUtils.dp2px(if (DeviceUtils.isPad()) 50f else 43.75f)
                    // `width` and `height` are read here as the view's last laid-out size. The
                    // scale-up is posted so that `scaleContentHeight` runs after the new minimums
                    // have been applied.
                    if (DeviceUtils.isPad()) {
                        // 平板上内容高度仍为最小高度时，按比例放大高度
                        if (binding.layoutMsgContent.width > binding.layoutMsgContent.minWidth
                            && binding.layoutMsgContent.height == binding.layoutMsgContent.minHeight
                        ) {
                            binding.layoutMsgContent.post {
                                scaleContentHeight()
                            }
                        }
                    }
                    // A 6 dp inset keeps the text inside the decoration. The text background is
                    // made transparent so the nine-patch behind it shows through.
                    val padding = DisplayUtils.dp2px(6f)
                    binding.layoutMsgContent.setPadding(padding, padding, padding, padding)
                    binding.msgText.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                }
                // This nine-patch step sits outside the `configInfo` check. It runs whenever the
                // resolved PNG file exists.
                if (FileUtils.exists(ninePatchPngPath)) {
                    // `decodeBubbleBitmap` invokes its callback synchronously with the same uid it
                    // was given. The background is set only when a valid nine-patch chunk was
                    // found, and an empty `Rect` is passed as the drawable's padding.
                    decodeBubbleBitmap(uid, File(ninePatchPngPath)) { decodedUid, ok, bitmap, chunk ->
                        if (ok && decodedUid == uid) {
                            val ninePatchDrawable = NinePatchDrawable(
                                binding.layoutMsgContent.resources,
                                bitmap, chunk, Rect(), null
                            )
                            binding.layoutMsgContent.background = ninePatchDrawable
                        }
                    }
                }
            }
        }

        /**
         * Decodes the file on the calling thread and reports success only when the bitmap loads
         * and carries a valid nine-patch chunk. A missing file, an undecodable file or a PNG
         * without an embedded nine-patch chunk all report `ok = false` with null bitmap and chunk.
         */
        private fun decodeBubbleBitmap(
            uid: Long, file: File,
            callback: (uid: Long, ok: Boolean, bitmap: Bitmap?, chunk: ByteArray?) -> Unit
        ) {
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                if (bitmap != null) {
                    val chunk = bitmap.ninePatchChunk
                    if (chunk == null) {
                        callback(uid, false, null, null)
                        return
                    }
                    if (NinePatch.isNinePatchChunk(chunk)) {
                        callback(uid, true, bitmap, chunk)
                        return
                    }
                }
            }
            callback(uid, false, null, null)
        }

        /**
         * Picks the SVGA view for the corner, then sets margins on that corner's spacer. Only the
         * two spacer sides that face the content are changed, and the other two are reassigned
         * their own values. After that it loads the corner animation.
         */
        private fun positionBubble(position: BubblePosition, margin: NinePatchInfo.NinePatchMargin, path: String) {
            val v: SVGAImageView = when (position) {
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

            when (position) {
                BubblePosition.LEFT_TOP -> {
                    val layoutParams = binding.leftTopSpacer.layoutParams as ConstraintLayout.LayoutParams

                    if (DeviceUtils.isPad()) {
                        // On tablets the configured margin is halved before converting to pixels.
                        // The halving is integer division, so a `marginBottom` of 9 becomes
                        // `dp2px(4f)`.
                        val bottom = DisplayUtils.dp2px((margin.marginBottom / 2).toFloat())
                        val start = DisplayUtils.dp2px((margin.marginEnd / 2).toFloat())

                        layoutParams.apply {
                            marginStart = this.marginStart
                            topMargin = this.topMargin
                            marginEnd = start
                            bottomMargin = bottom
                        }
                    } else {
                        val bottom = DisplayUtils.dp2px(margin.marginBottom.toFloat())
                        val start = DisplayUtils.dp2px(margin.marginEnd.toFloat())

                        layoutParams.apply {
                            marginStart = this.marginStart
                            topMargin = this.topMargin
                            marginEnd = start
                            bottomMargin = bottom
                        }
                    }

                    // The edited params are assigned back to the view, so the new margins take
                    // effect in the next layout pass.
                    binding.leftTopSpacer.layoutParams = layoutParams
                }
                BubblePosition.RIGHT_TOP -> {
                    val layoutParams = binding.rightTopSpacer.layoutParams as ConstraintLayout.LayoutParams

                    if (DeviceUtils.isPad()) {
                        // This is the mirror of the left-top case. The right-top spacer uses
                        // `marginStart` instead of `marginEnd`, with the same tablet halving.
                        val bottom = DisplayUtils.dp2px((margin.marginBottom / 2).toFloat())
                        val start = DisplayUtils.dp2px((margin.marginStart / 2).toFloat())

                        layoutParams.apply {
                            marginStart = start
                            topMargin = this.topMargin
                            marginEnd = this.marginEnd
                            bottomMargin = bottom
                        }
                    } else {
                        val bottom = DisplayUtils.dp2px(margin.marginBottom.toFloat())
                        val start = DisplayUtils.dp2px(margin.marginStart.toFloat())

                        layoutParams.apply {
                            marginStart = start
                            topMargin = this.topMargin
                            marginEnd = this.marginEnd
                            bottomMargin = bottom
                        }
                    }

                    binding.rightTopSpacer.layoutParams = layoutParams
                }
                BubblePosition.LEFT_BOTTOM -> {
                    val layoutParams = binding.leftBottomSpacer.layoutParams as ConstraintLayout.LayoutParams

                    if (DeviceUtils.isPad()) {
                        // The bottom corners take `marginTop` instead of `marginBottom`. The left
                        // one pairs it with `marginEnd`, and the right one, below, pairs it with
                        // `marginStart`.
                        val top = DisplayUtils.dp2px((margin.marginTop / 2).toFloat())
                        val start = DisplayUtils.dp2px((margin.marginEnd / 2).toFloat())

                        layoutParams.apply {
                            marginStart = this.marginStart
                            topMargin = top
                            marginEnd = start
                            bottomMargin = this.bottomMargin
                        }
                    } else {
                        val top = DisplayUtils.dp2px(margin.marginTop.toFloat())
                        val start = DisplayUtils.dp2px(margin.marginEnd.toFloat())

                        layoutParams.apply {
                            marginStart = this.marginStart
                            topMargin = top
                            marginEnd = start
                            bottomMargin = this.bottomMargin
                        }
                    }

                    binding.leftBottomSpacer.layoutParams = layoutParams
                }
                BubblePosition.RIGHT_BOTTOM -> {
                    val layoutParams = binding.rightBottomSpacer.layoutParams as ConstraintLayout.LayoutParams

                    if (DeviceUtils.isPad()) {
                        val top = DisplayUtils.dp2px((margin.marginTop / 2).toFloat())
                        val start = DisplayUtils.dp2px((margin.marginStart / 2).toFloat())

                        layoutParams.apply {
                            marginStart = start
                            topMargin = top
                            marginEnd = this.marginEnd
                            bottomMargin = this.bottomMargin
                        }
                    } else {
                        val top = DisplayUtils.dp2px(margin.marginTop.toFloat())
                        val start = DisplayUtils.dp2px(margin.marginStart.toFloat())

                        layoutParams.apply {
                            marginStart = start
                            topMargin = top
                            marginEnd = this.marginEnd
                            bottomMargin = this.bottomMargin
                        }
                    }

                    binding.rightBottomSpacer.layoutParams = layoutParams
                }
            }
            // The bound message is captured for the same rebind check used for the whole-bubble
            // animation.
            val boundMessage = message
            parser.decodeFromFile("${path}${margin.path}", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!isActivityAlive() || message !== boundMessage) return
                    v.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    v.setImageDrawable(drawable)
                    v.startAnimation()
                    // The size is applied in a posted block, after the drawable is set. The height
                    // is fixed at 30 dp, or 35 dp on tablets, and the width follows the video's
                    // aspect ratio. For example, a 60×30 video at 90 px height gets 2.0 × 90 = 180
                    // px width.
                    v.post {
                        val layout = v.layoutParams as ConstraintLayout.LayoutParams
                        val height = DisplayUtils.dp2px(if (DeviceUtils.isPad()) 35f else 30f)
                        val w = (videoItem.videoSize.width / videoItem.videoSize.height) * height
                        val width = w.roundToInt()
                        layout.width = width
                        layout.height = height
                        v.layoutParams = layout
                    }
                }

                override fun onError() {
                }
            })
        }

        /**
         * Handles a bubble given as the full path of one PNG file. A failed nine-patch decode
         * falls back to the default text background. Both decoded outcomes shrink the minimum
         * width to 50 dp, and a missing file restores the plain look.
         */
        private fun applyPngBubble(path: String, uid: Long) {
            if (FileUtils.exists(path)) {
                decodeBubbleBitmap(uid, File(path)) { decodedUid, ok, bitmap, chunk ->
                    if (decodedUid != uid) return@decodeBubbleBitmap
                    if (ok) {
                        // On a successful decode the text's default background is cleared and the
                        // decoded nine-patch is drawn behind the content.
                        binding.msgText.background = null
                        binding.layoutMsgContent.background = NinePatchDrawable(
                            binding.layoutMsgContent.resources, bitmap, chunk, Rect(), null
                        )
                    } else {
                        // The content background is left as `bindMessage` reset it, so only the
                        // default text background is shown.
                        binding.msgText.background =
                            ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.room_chat_msg_bg)
                    }
                    binding.layoutMsgContent.minWidth = DisplayUtils.dp2px(50f)
                }
            } else {
                binding.msgText.background =
                    ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.room_chat_msg_bg)
                binding.layoutMsgContent.background = null
            }
        }

        /**
         * `message` is stored first so every callback started below can compare against it. A
         * non-mention message returns before any view is changed.
         */
        fun bindMessage(message: ChatMessage) {
            this.message = message
            val content = message.content as? MentionMessage ?: return
            fun initContent() {
                // The displayed text is the name, a space, then the content. The link span covers
                // only `[0, name.length)`. For example, name "Ann" with content "hi" gives "Ann
                // hi", and only "Ann" is clickable.
                val ss = StringBuilder(2).apply {
                    append(content.name)
                    append(" ")
                    append(content.content)
                }
                val spannableString = SpannableStringBuilder(ss)
                SpanUtils.setSpanSafely(spannableString, object : LinkColorSpan(R.color.color_20d6c3) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        // Clicking the name opens `RoomMemberInfoFragment` as a dialog for the
                        // mentioned `content.uid`. That uid is passed under the "extra_uid"
                        // argument key, and the fragment is created reflectively and cast to
                        // `BaseDialogFragment`.
                        val fm = activity.supportFragmentManager
                        val args = Bundle()
                        args.putLong("extra_uid", content.uid)
                        val fragment = RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
                        fragment.arguments = args
                        fragment.show(fm)
                    }
                }, 0, content.name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // `LinkMovementMethod` is what routes taps on the text to the span's `onClick`.
                // Without it, the name would be colored but not clickable.
                binding.msgText.movementMethod = LinkMovementMethod.getInstance()
                binding.msgText.text = spannableString
            }

            initContent()

            val msgUid = message.senderUid
            // The member info may arrive after the holder is rebound, so it is applied only if the
            // bound message still has the same sender. The long-press then mentions that member,
            // and does nothing when the info is null.
            memberInfoLister.getMemberInfo(msgUid) {
                if (this.message == null || msgUid != this.message!!.senderUid) return@getMemberInfo
                binding.memberInfoView.bindMember(it, memberRoomRoleListener)
                binding.root.setOnLongClickListener { _ ->
                    it?.apply { memberInfoLister.mentionUser(it.uid, it.name) }
                    true
                }
            }

            // This reset runs before the bubble lookup, so a recycled row never keeps the previous
            // sender's bubble, animations, padding or sizes. It also cannot wipe a bubble that the
            // lookup applies, even if that lookup calls back at once.
            binding.msgText.background =
                ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.room_chat_msg_bg)
            binding.layoutMsgContent.background = null

            binding.allSvga.visibility = View.GONE
            binding.leftTopSvga.visibility = View.GONE
            binding.rightTopSvga.visibility = View.GONE
            binding.leftBottomSvga.visibility = View.GONE
            binding.rightBottomSvga.visibility = View.GONE
            binding.layoutMsgContent.setPadding(0, 0, 0, 0)
            binding.layoutMsgContent.minWidth = defaultMinWidth
            binding.layoutMsgContent.minHeight = defaultMinHeight
            val contentParams = binding.layoutMsgContent.layoutParams
            if (contentParams.height != defaultContentHeight) {
                contentParams.height = defaultContentHeight
                binding.layoutMsgContent.layoutParams = contentParams
            }
            // A path containing "/" is handled as a config folder. Otherwise, a path containing
            // "png" is handled as a single image. Any other path leaves the plain look from the
            // reset.
            memberInfoLister.getUserBubblePath(message.senderUid) { path, id ->
                if (path.contains("/")) {
                    applyBubbleConfig(path, id)
                } else if (path.contains("png")) {
                    applyPngBubble(path, id)
                }
            }
        }
    }
}
