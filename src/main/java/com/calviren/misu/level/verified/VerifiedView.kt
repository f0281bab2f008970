/*
 * Custom badge view that inflates the verified layout into itself, reads whether to show a reason
 * text and an icon size from XML, then applies them. init must read the attributes before
 * updateVisibility, because that step reads showReason and size. setVerifiedReason later overrides
 * the reason visibility for each text it receives.
 */
package com.calviren.misu.level.verified

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calviren.misu.level.export.R
import app.ui.level.binding.VerifiedBinding

class VerifiedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * attachToRoot is true, so the inflated children become children of this view; as a property
     * initializer it runs before the init block.
     */
    val binding: VerifiedBinding = VerifiedBinding.inflate(LayoutInflater.from(context), this, true)

    var showReason = true

    var size: Float = 0f

    init {
        readAttributes(context, attrs)

        updateVisibility()
    }

    /**
     *设置认证理由
     */
    fun setVerifiedReason(reason: String?) {
        binding.run {
            // A null or empty reason hides the text even when showReason is true, and showReason
            // false hides any reason.
            if (reason.isNullOrEmpty().not() && showReason) {
                verifiedReasonTv.visibility = VISIBLE
                verifiedReasonTv.text = reason
            } else {
                verifiedReasonTv.visibility = GONE
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifiedView)
            showReason = typedArray.getBoolean(R.styleable.VerifiedView_showReason, true)
            // getDimension returns pixels; the default 0 makes updateVisibility skip the resize
            // entirely.
            size = typedArray.getDimension(R.styleable.VerifiedView_verifiedIcSize, 0f)

            typedArray.recycle()
        }
    }

    private fun updateVisibility() {
        binding.run {
            verifiedReasonTv.visibility = if (showReason) VISIBLE else GONE
        }

        if (size > 0) {
            // Posting defers the resize to a later pass of the message queue instead of running it
            // during construction.
            binding.verifiedIv.post {
                applyIconSize(this@VerifiedView)
            }
        }
    }

    private fun applyIconSize(view: VerifiedView) {
        view.binding.run {
            reasonLayout.layoutParams.apply {
                // Only the container's height changes, while the icon becomes square; a size of
                // 16.7px gives 16 for each, since toInt truncates.
                height = view.size.toInt()
            }
            verifiedIv.layoutParams.apply {
                width = view.size.toInt()
                height= view.size.toInt()
            }
            verifiedIv.requestLayout()
            reasonLayout.requestLayout()
        }
    }
}
