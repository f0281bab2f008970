/*
 * Shows a centred dialog that reports a treasure result, choosing its title, title colour, image
 * and body text from resultType, treasureName and treasurePic. initViews reads these three fields
 * and nothing else, so they must be set before it runs. onCreate passes the instance to
 * Router.bindObject. onStart resizes and dims the window each time the dialog starts.
 */
package com.calviren.misu.room.treasure.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.ViewGroup
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.room.R
import app.room.binding.NoticeDialogBinding
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.route.Router
import app.ui.util.SpanUtils
import app.util.DisplayUtils
import app.widget.LinkColorSpan

class TreasureResultDialog : BaseDialogFragment(R.layout.room_treasure_dialog_treasure_result) {

    /**
     * Only SUCCESS and FAILED change the views. A null or any other value leaves the title, image
     * and content as the layout defines them.
     */
    var resultType: Int? = null

    var treasureName: String? = null

    /**
     * This image URL is used only on success. When it is null, the bundled success drawable is
     * shown instead.
     */
    var treasurePic: String? = null

    private val binding: NoticeDialogBinding by viewBinding(NoticeDialogBinding::bind)

    companion object {
        const val SUCCESS = 0
        const val FAILED = 1
    }

    override fun initViews() {
        super.initViews()

        when(resultType) {
            SUCCESS -> {
                binding.tvTitle.text = ResourceUtils.getString(R.string.room_treasure_congrats_title)
                binding.tvTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FCE54D))
                if (treasurePic != null) {
                    binding.ivImage.setImageUrl(url = treasurePic)
                } else {
                    binding.ivImage
                        .setActualImageResource(R.drawable.room_treasure_ic_result_success)
                }
                // On success with no name, the content text is left as the layout provides it.
                treasureName?.also { setContentText(it) }
            }
            FAILED -> {
                binding.tvTitle.text = ResourceUtils.getString(R.string.room_treasure_oops_title)
                binding.tvTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.white))
                binding.ivImage.setActualImageResource(R.drawable.room_treasure_ic_result_failed)
                binding.tvContent.text = ResourceUtils.getString(R.string.room_treasure_oops_content)

            }

        }

        // The close button dismisses the dialog for every result type, including unknown ones.
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bindObject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs again on every start. If the dialog or its window is null, nothing is changed.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.run {
            // The width is a fixed 303 dp converted to pixels and the height fits the content. The
            // transparent window background leaves only the layout's own background visible, and a
            // 0.5 dim half-darkens whatever lies behind.
            setLayout(DisplayUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.5f
            }
        }
    }


    private fun setContentText(name: String) {
        val fullStr = ResourceUtils.getString(R.string.room_treasure_congrats_content, name)
        val spannableString = SpannableStringBuilder(fullStr)

        // indexOf uses the first match of the name in the formatted text. For the text "You got
        // Gem!" and the name "Gem", the start is 8 and the end is 11.
        val startIndex = fullStr.indexOf(name)
        val endIndex = startIndex + name.length
        val colorSpan =
            ResultColorSpan()
        SpanUtils.setSpanSafely(
            spannableString, colorSpan,
            startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableString
    }


    /**
     * Colours the treasure name inside the success content text.
     */
    class ResultColorSpan : LinkColorSpan(com.calviren.misu.R.color.color_fce54d)
}
