package app.util

import android.view.View

/**
 * 获取Center点
 *
 */
fun View.getCenterInWindow(): IntArray {
    val location = IntArray(2)
    getLocationInWindow(location)
    // Center is rounded toward zero after adding half the size as a float.
    location[0] = (location[0] + width / 2f).toInt()
    location[1] = (location[1] + height / 2f).toInt()
    return location
}


/**
 * 获取View在窗口里的坐标
 *
 * @return IntArray[2]分别是： x坐标，y坐标
 */
fun View.getLocationInWindow(): IntArray {
    val location = IntArray(2)
    getLocationInWindow(location)
    return location
}


/**
 * 判断某个点是否是在在某个View的点击有效区内
 *
 * @param view   View
 * @param rawX 屏幕x坐标
 * @param rawY 屏幕y坐标
 * @return result
 */
fun isPointInView(view: View, rawX: Int, rawY: Int): Boolean {
    val locationOnScreen = IntArray(2)
    view.getLocationOnScreen(locationOnScreen)
    val left = locationOnScreen[0]
    val top = locationOnScreen[1]
    val right = left + view.measuredWidth
    val bottom = top + view.measuredHeight
    // Right and bottom edges are inclusive, so a point exactly one width past left still counts as
    // inside.
    return (rawX in left..right) && (rawY in top..bottom)
}

/**
 * The same helpers for callers that name them through ViewLocationUtils.
 */
object ViewLocationUtils {
    @JvmStatic
    fun getCenterInWindow(view: View): IntArray = view.getCenterInWindow()

    @JvmStatic
    fun getLocationInWindow(view: View): IntArray = view.getLocationInWindow()

    @JvmStatic
    fun isPointInView(view: View, rawX: Int, rawY: Int): Boolean = app.util.isPointInView(view, rawX, rawY)
}
