/*
 * Clickable span that draws linked text in a resource colour with no underline or background; taps
 * do nothing unless a subclass overrides onClick.
 */
package app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.resource.ResourceUtils

open class LinkColorSpan(private val colorRes: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ResourceUtils.getColor(colorRes)
        ds.bgColor = 0
    }

    override fun onClick(widget: View) {}
}
