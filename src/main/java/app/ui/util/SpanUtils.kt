/*
 * Applies a span only when its range lies within the builder, and drops bad ranges instead of
 * letting setSpan throw.
 */
package app.ui.util

import android.text.SpannableStringBuilder

fun setSpanSafely(
    builder: SpannableStringBuilder,
    span: Any,
    start: Int,
    end: Int,
    flags: Int
) {
    if (end < start) return

    val length = builder.length
    // For example, with length 5 the range (2,5) applies, while (3,6) is skipped.
    if (start <= length && end <= length && start >= 0 && end >= 0) {
        builder.setSpan(span, start, end, flags)
    }
}

object SpanUtils {
    /**
     * Gives Java callers a static entry point to the same check.
     */
    @JvmStatic
    fun setSpanSafely(builder: SpannableStringBuilder, span: Any, start: Int, end: Int, flags: Int) =
        app.ui.util.setSpanSafely(builder, span, start, end, flags)
}
