package app.util

/** dp to whole pixels. */
fun Float.dp2PxI(): Int = DisplayUtils.dp2px(this)

/** sp to whole pixels. */
fun Float.sp2PxI(): Int = DisplayUtils.sp2px(this)
