/*
 * A ViewSwitcher that cycles through a list of gift instructions, filling the hidden child with
 * the current item's icon and text for the active language and then animating it in. startAutoRoll
 * resets the index and posts an AutoRollTask at once; each run shows one item, advances
 * currentIndex modulo the list size and reposts itself through scheduleAutoRoll with a delay that
 * grows with the text length. stopAutoRoll clears the running flag and the pending callback, and
 * the task checks that flag before and after switching.
 */
package com.calviren.misu.room.gift.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.result.lazyNone
import app.util.DisplayUtils.dpToPx
import j.m.a.util.sync.ListenerList
import app.room.binding.GiftInstructionBinding
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.gift.data.GiftInstruction
import com.calviren.misu.room.R
import java.lang.ref.WeakReference

class AutoRollGiftIntroSwitcher(context: Context, attrs: AttributeSet?) :
    ViewSwitcher(context, attrs) {

    private val autoRollTask by lazyNone { AutoRollTask(this) }
    private val introItems = ListenerList<GiftInstruction>()
    private var currentIndex = 0
    private val introsSize get() = introItems.size()
    /**
     * Wraps to the start: with 3 items and currentIndex 2, (2 + 1) % 3 gives 0; -1 marks an empty
     * list.
     */
    private val nextIndex: Int
        get() {
            val size = introItems.size()

            //是空的
            if (size == 0)
                return -1

            return (currentIndex + 1) % size
        }
    private var running = false


    init {
        setInAnimation(context, R.anim.gift_intro_enter_anim)
        setOutAnimation(context, R.anim.gift_intro_exit_anim)
        setFactory { createView(context) }
    }

    fun getGiftInstruction(index: Int): GiftInstruction? {
        return introItems.snapshot().getOrNull(index)
    }

    /**
     * With one item or fewer nothing is reposted, so a single instruction stays shown without
     * further animation. Removing before posting keeps at most one pending task.
     */
    private fun scheduleAutoRoll(duration: Long) {
        if (introsSize <= 1)
            return

        if (!running)
            return

        removeCallbacks(autoRollTask)
        postDelayed(autoRollTask, duration)
    }

    fun startAutoRoll() {
        currentIndex = 0
        running = true
        removeCallbacks(autoRollTask)
        // A zero delay runs the first switch on a later turn of the message loop, not inside this
        // call.
        postDelayed(autoRollTask, 0)
    }

    fun stopAutoRoll() {
        running = false
        removeCallbacks(autoRollTask)
    }

    fun setGiftIntro(instruction: List<GiftInstruction>) {
        introItems.replaceAll(instruction)
    }

    companion object {
        private fun createView(context: Context): View {
            return GiftInstructionBinding.inflate(LayoutInflater.from(context)).root
        }
    }

    /**
     * Holds the switcher weakly so a pending post does not keep the view alive; run simply returns
     * once it has been collected.
     */
    class AutoRollTask(reference: AutoRollGiftIntroSwitcher) : Runnable {
        private val referenceHolder = lazyNone { WeakReference(reference) }
        private val reference get() = referenceHolder.value

        override fun run() {

            val switcher = reference.get() ?: return
            if (!switcher.running)
                return

            //下个即将显示的View
            val nextView = switcher.nextView!!

            //需要手动进行更改
            nextView.updateLayoutParams<FrameLayout.LayoutParams> {
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
            }
            nextView.updatePadding(0, dpToPx(4f), 0, dpToPx(4f))

            // Base delay before the next switch; a 12-character description gives 2000 + 12 * 100
            // = 3200 ms.
            var nextShakeDuration = 2000L

            // If the list shrank and the index is out of range, the child is shown with whatever
            // it last held and the 2000 ms default applies.
            val item = switcher.getGiftInstruction(switcher.currentIndex)
            if (item != null) {
                val binding = GiftInstructionBinding.bind(nextView)

                val languageManager = getLanguageManager()
                val language = languageManager.currentLanguage

                val iconUri = item.getIconBy(language)
                val descText = item.getDescBy(language)

                binding.iconView.setImageURI(Uri.parse(iconUri), true)
                binding.descText.text = descText

                //根据描述的长度来调整下次未来广播的读秒
                //在这里一个字加100毫秒的时间
                nextShakeDuration += descText.length * 100
            }

            //此时View已经显示
            switcher.showNext()

            if (!switcher.running)
                return


            val nextIndex = switcher.nextIndex

            //已经不需要读秒了
            if (nextIndex == -1)
                return

            // The index advances only after showing, so the next run displays the item chosen
            // here.
            switcher.currentIndex = nextIndex

            //进行下次调度
            switcher.scheduleAutoRoll(nextShakeDuration)
        }
    }
}
