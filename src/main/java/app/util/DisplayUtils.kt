/*
 * DisplayUtils converts dp and sp to pixels, reads screen size, rotation, status bar height and
 * orientation, and toggles keep-screen-on. Every metric goes through getResources, which always
 * uses the application context from AppUtil, not an activity's own Resources. The many one-line
 * methods all reach the same dp2px or getScreen* code. getRealSize fills sizeCache once per
 * orientation slot and reuses that Point on every later call.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.calviren.frame.util.AppUtil

object DisplayUtils {

    /**
     * Slot 0 holds the portrait size and slot 1 any other orientation, as chosen by
     * getOrientationIndex. getRealSize writes a slot only while it is null.
     */
    @JvmField
    var sizeCache = arrayOfNulls<Point>(2)

    /**
     * 将dp转换为与之相等的px
     */
    @JvmStatic
    fun dp2px(dp: Float): Int {
        val scale = getDisplayMetrics().density
        // toInt truncates, so adding 0.5 rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is 28.
        return (dp * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dp2Px(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dip2px(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    /**
     * Whether the app's language is written right to left.
     */
    @JvmStatic
    fun isRtl(): Boolean = getConfiguration().layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun getScreenRotation(): Int {
        // With no top activity, or an unlisted rotation constant, the result is 0.
        AppUtil.getTopActivity()?.let {
            when (it.windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_90 -> return 90
                Surface.ROTATION_180 -> return 180
                Surface.ROTATION_270 -> return 270
                else -> return 0
            }
        }

        return 0
    }

    /**
     * 获取手机屏幕的高度
     */
    @JvmStatic
    fun getScreenHeight(): Int = getDisplayMetrics().heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = getDisplayMetrics().widthPixels

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        return getWindowStatusBarHeight(activity.window)
    }

    @JvmStatic
    fun getWindowStatusBarHeight(window: Window): Int {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // A nonzero top of the visible frame is taken as the status bar height. Only when it is 0
        // are the two resource lookups below tried.
        var statusBarHeight: Int = rect.top

        if (statusBarHeight == 0) {
            try {
                // This reads the platform's internal R.dimen class by reflection. Any failure is
                // swallowed and leaves the height at 0, so the public lookup below gets its turn.
                val dimenClass = Class.forName("com.android.internal.R\$dimen")
                val dimenInstance = dimenClass.newInstance()
                val resourceId = dimenClass.getField("status_bar_height").get(dimenInstance).toString().toInt()
                statusBarHeight = getResources().getDimensionPixelSize(resourceId)
            } catch (ignore: Exception) {
            }
        }
        if (statusBarHeight == 0) {
            // getIdentifier returns 0 when no such dimen exists. In that case the method returns
            // 0.
            val identifier = getResources().getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                return getResources().getDimensionPixelSize(identifier)
            }
        }
        return statusBarHeight
    }

    @JvmStatic
    fun hasNavBar(): Boolean {
        // The result depends only on the locale checks in LocaleUtil. No window or display is
        // consulted.
        return LocaleUtil.isArabic() || LocaleUtil.isUrdu()
    }

    @JvmStatic
    fun sp2px(spValue: Float): Int {
        // applyDimension scales by the font-scaled density, and toInt truncates without the
        // rounding dp2px adds. For example, 14sp at a scaled density of 3.3 gives 46.2, which
        // becomes 46.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
            getDisplayMetrics()).toInt()
    }


    fun getConfiguration(): Configuration {
        return getResources().configuration
    }

    fun getDisplayMetrics(): DisplayMetrics {
        return getResources().displayMetrics
    }

    fun getOrientation(): Int {
        return getConfiguration().orientation
    }

    fun getRealSize(context: Context?): Point {
        // A filled slot returns at once, even if the display has changed since it was filled. The
        // new Point is stored before it is filled, so the same instance is returned later.
        val index = getOrientationIndex(context)
        var point = sizeCache[index]
        if (point != null) {
            return point
        }
        point = Point()
        sizeCache[index] = point
        // A given context must yield a WindowManager, since that cast is non-null. Without a
        // context, the nullable service from AppUtil is used instead.
        val windowManager: WindowManager? = if (context != null) {
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        } else {
            AppUtil.getSystemService2(Context.WINDOW_SERVICE) as WindowManager?
        }
        if (windowManager == null) {
            // Without a WindowManager, the app display metrics fill the slot in place of the
            // display's real size.
            point.x = getScreenWidth()
            point.y = getScreenHeight()
        } else {
            windowManager.defaultDisplay.getRealSize(point)
        }
        return point
    }

    fun getResources(): Resources {
        return AppUtil.getAppContext().resources
    }

    fun getScreenLayout(): Int {
        return getConfiguration().screenLayout
    }


    fun getOrientationIndex(context: Context?): Int {
        // A null context, or one with no configuration, falls back to the app's orientation. Only
        // portrait maps to 0; landscape and undefined both map to 1.
        val orientation = context?.resources?.configuration?.orientation ?: getOrientation()
        return if (orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1
    }

    fun getRealHeight(context: Context?): Int {
        return getRealSize(context).y
    }

    fun getRealWidth(context: Context?): Int {
        return getRealSize(context).x
    }

    /**
     * 保持常亮屏幕
     */
    fun keepScreenOn(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun cancelKeepScreenOn(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


}
