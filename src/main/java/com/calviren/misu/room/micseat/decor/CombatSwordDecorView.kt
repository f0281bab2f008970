/*
 * Builds a sword image that sits beside a combat seat, choosing its artwork and the parent edge it
 * hugs from the seat's team and whether the app language is the RTL one. Both the image and its
 * layout params are built once by the lazyNone delegate, so the language and team read on first
 * access stay fixed for the life of this decor. The view starts gone, and afterwards only
 * onSeatMute changes its visibility, reaching the view through createView.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.locale.LocaleManager
import app.result.lazyNone
import app.room.micseat.view.SeatMuteListener
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.room.R

/**
 * Sword drawn beside a combat seat; it is shown only while a combat is in play.
 */
class CombatSwordDecorView(
    context: Context,
    val config: BaseCombatDecorView.Config
): BaseCombatDecorView(context), SeatMuteListener {

    override val viewId = R.id.id_mic_seat_combat_sword_decor

    /**
     * The drawable is picked from teamOf(config.index). Red and blue each have a plain variant and
     * a mirrored "_right" variant, and the mirrored one is used when the current language code
     * equals the RTL language constant.
     */
    private val swordView by lazyNone {
        ImageView(context).apply {
            when(teamOf(config.index)) {
                BaseCombatDecorView.TEAM.RED -> {
                    if (getLanguageManager().getLanguageCode() == LocaleManager.CONSTANTS.rtlLanguage() ) {
                        setImageResource(R.drawable.room_micseat_combat_sword_red_right)
                    } else {
                        setImageResource(R.drawable.room_micseat_combat_sword_red)
                    }
                }
                BaseCombatDecorView.TEAM.BLUE -> {
                    if (getLanguageManager().getLanguageCode() == LocaleManager.CONSTANTS.rtlLanguage() ) {
                        setImageResource(R.drawable.room_micseat_combat_sword_blue_right)
                    } else {
                        setImageResource(R.drawable.room_micseat_combat_sword_blue)
                    }
                }
                else -> {
                    // A seat that maps to neither team gets resource 0, which leaves the image
                    // view with no picture.
                    setImageResource(0)
                }
            }
            // Starts hidden until onSeatMute shows it.
            visibility = View.GONE
        }
    }

    override fun createView() = swordView

    private val layoutParams by lazyNone {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                // Red and blue anchor to opposite parent edges, and the RTL check swaps them. Red
                // hugs the right edge in other languages and the left edge in the RTL one, and
                // blue does the reverse. With baseSize 100 the side gap is (0.15f*100).toInt() =
                // 15.
                when(teamOf(config.index)) {
                    BaseCombatDecorView.TEAM.RED -> {
                        if (getLanguageManager().getLanguageCode() == LocaleManager.CONSTANTS.rtlLanguage() ) {
                            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                            leftMargin = (0.15f*baseSize).toInt()
                        } else {
                            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                            rightMargin = (0.15f*baseSize).toInt()
                        }
                    }
                    BaseCombatDecorView.TEAM.BLUE -> {
                        if (getLanguageManager().getLanguageCode() == LocaleManager.CONSTANTS.rtlLanguage() ) {
                            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                            rightMargin = (0.15f*baseSize).toInt()
                        } else {
                            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                            leftMargin = (0.15f*baseSize).toInt()
                        }
                    }
                    else -> {

                    }
                }
                // Outside red and blue no horizontal constraint is set, so only this bottom anchor
                // positions the view.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // Bottom margin, height and width all scale with baseSize: baseSize 100 gives a
                // margin of 26, a height of 100 and a width of 98. toInt truncates, so baseSize 33
                // gives a width of (0.98f*33).toInt() = 32.
                bottomMargin = (0.26f*baseSize).toInt()
                height = (1.0f * baseSize).toInt()
                width = (0.98f * baseSize).toInt()
            }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    override fun onSeatMute(show: Boolean) {
        // Visible while a combat is in play, hidden otherwise.
        createView().visibility = if (show) View.VISIBLE else View.GONE
    }

}
