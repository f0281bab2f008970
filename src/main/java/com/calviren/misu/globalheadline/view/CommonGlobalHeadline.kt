/*
 * Renders a configurable global room broadcast: an animated SVGA background loaded from a url, an
 * avatar, a styled title, and a description whose {key} placeholders are swapped for styled text.
 * It also shows a right icon and an optional action button. bindHeadline routes only the common
 * broadcast uri to bindBroadcast, which drives the other methods in order. Text follows the
 * current app locale, with Arabic and Chinese reading their own fields and every other locale
 * using the English or default value. The button's colors come from JSON gradient strings, and its
 * click forwards a deeplink to headlineOpListener only for deeplink actions.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.anchor.model.AnchorMessageButton
import app.anchor.model.ButtonGradientColor
import app.broadcast.data.BroadcastDataStyle
import app.broadcast.data.CommonGlobalRoomBroadcastNotify
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.locale.LocaleManager
import app.ui.view.getActivity
import app.ui.view.setLinearGradientText as setGradientText
import app.ui.binding2.HeadlineCommonBinding
import app.ui.util.setSpanSafely
import app.util.ActivityStates
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.data.json.froJsonErrorNull
import com.calviren.frame.effect.svga.parser as svgaParser
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.anchor.data.AnchorMsgBtnAction
import com.calviren.misu.headline.data.BroadcastDataType
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView
import java.net.MalformedURLException
import java.net.URL

/**
 * @DESCRIPTION: 全局头条
 */
class CommonGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = HeadlineCommonBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        when (notify.broadcastUri) {
            HeadlineType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri -> {
                bindBroadcast(notify.commonGlobalRoomBroadcastNotify)
            }
            else -> {
            }
        }
    }

    /**
     * Picks contentAr for Arabic, content for Chinese and contentEn otherwise. An empty pick falls
     * back to contentEn, so an Arabic user with a blank contentAr sees the English text.
     */
    fun getLocalizedContent(broadcast: CommonGlobalRoomBroadcastNotify): String {
        val locale = getLanguageManager().getCurrentLocale()
        val localizedContent =
            when {
                locale == LocaleManager.CONSTANTS.arabic -> broadcast.contentAr
                locale == LocaleManager.CONSTANTS.chinese -> broadcast.content
                else -> broadcast.contentEn
            }

        return localizedContent.ifEmpty { broadcast.contentEn }
    }

    /**
     * Makes the same locale choice for a style value, but falls back to dataValue and also covers
     * a null field. For a Chinese locale with dataValueZh null, dataValue is returned.
     */
    fun getLocalizedText(style: BroadcastDataStyle): String {
        val locale = getLanguageManager().getCurrentLocale()
        val localizedText =
            when {
                locale == LocaleManager.CONSTANTS.arabic -> style.dataValueAr
                locale == LocaleManager.CONSTANTS.chinese -> style.dataValueZh
                else -> style.dataValue
            }
        return if (localizedText.isNullOrEmpty()) style.dataValue else localizedText
    }

    fun playSvgaAnimation(resourceUrl: String?) {
        val parser: SVGAParser = svgaParser
        // A null or malformed url leaves the background as it was, without any parsing.
        val url = try { URL(resourceUrl) } catch (e: MalformedURLException) { return }
        // Decoding runs asynchronously, and onError does nothing, so a failed load keeps the
        // current background.
        parser.decodeFromURL(
            url,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The callback can arrive after the screen has closed, so views are only
                    // touched while the hosting activity is still alive.
                    if (ActivityStates.isActivityGone(this@CommonGlobalHeadline.getActivity())) {
                        return
                    }
                    val svgaDrawable = SVGADrawable(videoItem)
                    binding.svgaBg.setImageDrawable(svgaDrawable)
                    binding.svgaBg.startAnimation()
                }

                override fun onError() {}
            },
        )
    }

    /**
     * A null broadcast changes nothing. The steps run in order: background, avatar, title,
     * description, right icon, then the button.
     */
    fun bindBroadcast(broadcast: CommonGlobalRoomBroadcastNotify?) {
        broadcast ?: return

        playSvgaAnimation(broadcast.backgroundUrl)
        val avatar = broadcast.userInfo.url
        binding.ivAvatar.setImageUrl(avatar)

        val titleStyle = broadcast.title
        // A title of any non-text data type leaves tvName unchanged.
        if (titleStyle.dataType == BroadcastDataType.Text.type) {
            val titleColor = Color.parseColor(titleStyle.color)
            val titleText = getLocalizedText(titleStyle)
            val titleBold = titleStyle.bold == 1
            binding.tvName.apply {
                setTextColor(titleColor)
                text = titleText
                // Bold is only ever switched on here. A title whose bold is not 1 keeps the
                // typeface tvName already has.
                if (titleBold) typeface = Typeface.DEFAULT_BOLD
            }
        }

        val descHolders = broadcast.replaceHolderData
        val desc = getLocalizedContent(broadcast)
        val descSpan = SpannableStringBuilder(desc)
        // Each key is searched for in the builder as already edited, so earlier replacements shift
        // later indices correctly. For example, "{user} won {coin}" with user mapped to "Ann"
        // becomes "Ann won {coin}", its color span covers 0..3, and {coin} is then found at 8.
        // Only the first occurrence of a key is replaced, and keys absent from the text are
        // skipped.
        descHolders?.forEach { holder ->
            val key = "{" + holder.key + "}"
            val holderIndex = descSpan.indexOf(key)
            if (holderIndex == -1) {
                return@forEach
            }
            val holderStyle = holder.value
            val holderTextType = holderStyle.dataType
            // Holders of any non-text type stay in the text as their literal {key}.
            if (holderTextType == BroadcastDataType.Text.type) {
                val holderTextColor = Color.parseColor(titleStyle.color)
                val holderText = getLocalizedText(holderStyle)
                val holderTextBold = holderStyle.bold == 1
                // The spans use holderText.length rather than key.length because they must cover
                // the inserted text.
                descSpan.replace(holderIndex, holderIndex + key.length, holderText)
                setSpanSafely(
                    descSpan,
                    ForegroundColorSpan(holderTextColor),
                    holderIndex,
                    holderIndex + holderText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                if (holderTextBold) {
                    setSpanSafely(
                        descSpan,
                        StyleSpan(Typeface.BOLD),
                        holderIndex,
                        holderIndex + holderText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding.tvDesc.text = descSpan
        binding.ivRightIcon.setImageUrl(broadcast.activityIconUrl)
        val button = broadcast.button
        // Without a button, btnPlay is hidden and this bind sets no click listener.
        if (button == null) {
            binding.btnPlay.visibility = View.GONE
            return
        }
        binding.btnPlay.visibility = View.VISIBLE
        // If either JSON string yields null, that part of the styling is skipped.
        val playStyle = button.textGradient.froJsonErrorNull<ButtonGradientColor>()
        val background = button.backgroundGradient.froJsonErrorNull<ButtonGradientColor>()
        background?.let { backgroundColor ->
            val endColor = backgroundColor.endColor
            val startColor = backgroundColor.startColor
            // The background gradient is set only when both colors are present; otherwise btnPlay
            // keeps its current background.
            if (startColor != null && endColor != null) {
                binding.btnPlay.background =
                    DrawableBuilder()
                        .rectangle().rounded().gradient(true).linearGradient()
                        .startColor(Color.parseColor(startColor))
                        .endColor(Color.parseColor(endColor))
                        .angle(0)
                        .build()
            }
        }
        if (playStyle != null) {
            val endColor = playStyle.endColor
            val startColor = playStyle.startColor
            if (startColor != null && endColor != null) {
                // Both colors give a gradient across the text from 0 to 1. A start color alone
                // gives a solid color, and an end color alone changes nothing.
                binding.btnPlay.setGradientText(
                    listOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor),
                    ),
                    listOf(
                        0f,
                        1.0f,
                    ),
                )
            } else {
                if (startColor != null) {
                    binding.btnPlay.setTextColor(Color.parseColor(startColor))
                }
            }
        }
        binding.btnPlay.setText(button.buttonText)

        binding.btnPlay.setOnClickListener {
            handleDeeplinkClick(button, this@CommonGlobalHeadline, binding.btnPlay)
        }
    }

    /**
     * Only a button whose actionType resolves to Deeplink does anything; its url goes out under
     * "extra_deeplink". All other actions are ignored here.
     */
    private fun handleDeeplinkClick(button: AnchorMessageButton, it: CommonGlobalHeadline, view: View) {
        if (AnchorMsgBtnAction.findByAction(button.actionType) == AnchorMsgBtnAction.Deeplink) {
            it.headlineOpListener?.onHeadlineClick(
                headlineType = HeadlineType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY,
                extras = Bundle().apply {
                    putString("extra_deeplink", button.buttonActionUrl)
                },
            )
        }
    }
}
