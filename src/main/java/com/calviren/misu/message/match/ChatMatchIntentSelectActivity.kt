/*
 * Shows the full-screen version of match intent selection, hosting ChatMatchIntentSelectComp with
 * From.FULL, under a black navigation bar. It also shows a headline whose people count is a random
 * number, drawn in a highlight colour at a larger size.
 */
package com.calviren.misu.message.match

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.constraintlayout.widget.ConstraintLayout
import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import app.ui.util.setSpanSafely
import app.util.DisplayUtils
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.message.R
import app.message.binding.ChatMatchIntentSelectBinding
import com.calviren.misu.message.match.component.ChatMatchIntentSelectComp
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random

class ChatMatchIntentSelectActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChatMatchIntentSelectBinding.inflate(layoutInflater)
    }

    override fun initComponents() {
        // Attaches the component to the binding's contentLayout; the half-screen dialog uses the
        // same component with From.HALF.
        ChatMatchIntentSelectComp(this, binding.contentLayout, ChatMatchIntentSelectComp.From.FULL).attach()
    }

    override fun initView() {
        ActivityInitHelper.init(this)
        applyNavigationBarColor(com.calviren.misu.R.color.black)
        // After the content view is set, the container's top margin is set to the status bar
        // height so the content starts below it.
        setContentView(binding.root)
        (binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = ActivityInitHelper.getStatusBarHeight(this)
        binding.topBar.backCallback = {
            finish()
        }

        // 配对多少人
        val randomPeople = Random.nextInt(1000, 10000).toString()
        // nextInt(1000, 10000) yields 1000–9999, e.g. "4821". indexOf finds those digits in the
        // formatted string, and the two spans below cover exactly that range.
        val spannable = SpannableStringBuilder(ResourceUtils.getString(R.string.message_match_people, randomPeople))
        val numberIndex = spannable.indexOf(randomPeople)
        setSpanSafely(spannable, ForegroundColorSpan(ResourceUtils.getColor(com.calviren.misu.R.color.color_FF1CF8FE)), numberIndex, numberIndex + randomPeople.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The same range also gets an absolute size of 18dp converted to pixels.
        setSpanSafely(spannable, AbsoluteSizeSpan(DisplayUtils.dp2px(18f)), numberIndex, numberIndex + randomPeople.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.matchPeopleText.text = spannable
    }
}
