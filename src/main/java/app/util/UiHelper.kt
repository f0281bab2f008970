/*
 * UI helpers for clipboard copy, age and birthday text from epoch-millisecond timestamps, showing
 * and hiding the soft keyboard, and placing a compound drawable at the layout-direction start or
 * end. System services come from AppUtil.appContext, not from a caller's context. The UiHelper
 * object re-exposes these helpers as static methods and adds Fresco setup.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.calviren.frame.util.AppUtil
import com.facebook.drawee.backends.pipeline.Fresco
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale


/**
 * Copy an item to the clipboard.
 *
 * @param label Human-readable label
 * @param text  The actual text in the clipboard.
 */
fun copyToClipboard(label: CharSequence?, text: CharSequence?): Boolean {
    // Any exception from getting the service or setting the clip is swallowed and reported as
    // false.
    try {
        val clipboardManager = AppUtil.appContext.getSystemService(Context.CLIPBOARD_SERVICE)
        if (clipboardManager is ClipboardManager) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
            return true
        }
    } catch (ignore: Exception) {
    }
    return false
}


/**
 * 根据生日的时间戳计算年龄.
 *
 * @param createDate 生日的时间戳
 * @return 年龄
 */
fun calculateAge(createDate: Long): Int {
    val birthday = Date(createDate)
    val currentCalendar = Calendar.getInstance()
    // A birthday later than now gives 0, never a negative age.
    if (currentCalendar.time.before(Date(createDate))) {
        return 0
    }
    val currentYear = currentCalendar[Calendar.YEAR]
    // Calendar.MONTH is zero-based, hence the +1. Both dates get the same shift, so the
    // comparisons below are unaffected.
    val currentMonth = currentCalendar[Calendar.MONTH] + 1
    val currentDay = currentCalendar[Calendar.DAY_OF_MONTH]

    // The same calendar is reused for the birthday, so today's fields must be read first. Both
    // dates use the default time zone.
    currentCalendar.time = birthday
    val birthdayYear = currentCalendar[Calendar.YEAR]
    val birthdayMonth = currentCalendar[Calendar.MONTH] + 1
    val birthdayDay = currentCalendar[Calendar.DAY_OF_MONTH]

    // The year difference drops by one if this year's birthday has not come yet. Example: born on
    // month 5 day 20, today is month 5 day 19 and 24 years later, giving 24 - 1 = 23. On day 20 it
    // stays 24.
    var age = currentYear - birthdayYear
    if (currentMonth < birthdayMonth) {
        age--
    } else if (currentMonth == birthdayMonth) {
        if (currentDay < birthdayDay) {
            age--
        }
    }
    return age
}


fun formatBirthday(birthday: Long): String {
    // Locale.ENGLISH keeps ASCII digits whatever the device locale. The day is taken in the
    // device's default time zone.
    return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(birthday))
}


/**
 * 隐藏键盘
 */
fun hideKeyboard(targetView: View) {
    // The cast sits outside the try, so only a failure of the hide call itself is ignored.
    val imm = AppUtil.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    try {
        imm.hideSoftInputFromWindow(targetView.windowToken, 0)
    } catch (e: Exception) {
        //ignore
    }
}

/**
 * 将左侧图标的图片设置为start
 */
fun setDrawableAtStart(textView: AppCompatTextView, @DrawableRes drawableRes: Int) {
    // The setter takes left, top, right, bottom with 0 meaning none. In right-to-left layouts the
    // start edge is the right slot.
    if (DisplayUtils.isRtl()) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    } else {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }
}


/**
 * 将左侧图标的图片设置为end
 */
fun setDrawableAtEnd(textView: AppCompatTextView, @DrawableRes drawableRes: Int) {
    // The mirror of setDrawableAtStart: end is the right slot left-to-right and the left slot
    // otherwise.
    if (DisplayUtils.isRtl()) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    } else {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    }
}

/**
 * 延迟200ms展示键盘
 */
fun showKeyboard(targetView: View) {
    // The view's queue runs showKeyboardNow after 200 ms on the UI thread.
    targetView.postDelayed({ showKeyboardNow(targetView) }, 200)
}

private fun showKeyboardNow(targetView: View) {
    val imm = AppUtil.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    try {
        // Focus is requested before showing, because showSoftInput targets the view. Only
        // RuntimeException is caught.
        targetView.requestFocus()
        imm.showSoftInput(targetView, InputMethodManager.SHOW_FORCED)
    } catch (e: RuntimeException) {
        //ignore
    }
}

/**
 * The helpers above under the names callers use.
 */
object UiHelper {
    /**
     * Sets up the image pipeline (Fresco) that the app's image views draw through, without its
     * native decoders.
     */
    @JvmStatic
    fun init(context: Context) {
        Fresco.initialize(context, null, null, false)
    }

    /**
     * Each member below only forwards to the top-level function of the same name.
     */
    @JvmStatic
    fun copyToClipboard(label: CharSequence?, text: CharSequence?): Boolean = app.util.copyToClipboard(label, text)

    @JvmStatic
    fun calculateAge(createDate: Long): Int = app.util.calculateAge(createDate)

    @JvmStatic
    fun formatBirthday(birthday: Long): String = app.util.formatBirthday(birthday)

    @JvmStatic
    fun hideKeyboard(targetView: View) = app.util.hideKeyboard(targetView)

    @JvmStatic
    fun showKeyboard(targetView: View) = app.util.showKeyboard(targetView)

    @JvmStatic
    fun setDrawableAtStart(textView: AppCompatTextView, @DrawableRes drawableRes: Int) =
        app.util.setDrawableAtStart(textView, drawableRes)

    @JvmStatic
    fun setDrawableAtEnd(textView: AppCompatTextView, @DrawableRes drawableRes: Int) =
        app.util.setDrawableAtEnd(textView, drawableRes)
}
