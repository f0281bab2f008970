/*
 * Shows match intent selection as a bottom dialog, hosting ChatMatchIntentSelectComp with
 * From.HALF. Its private flags are never reassigned, so the dialog ignores back and outside taps
 * and has no dim behind it.
 */
package com.calviren.misu.message.match

import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.message.R
import app.message.binding.ContentLayoutBinding
import com.calviren.misu.message.match.component.ChatMatchIntentSelectComp

class ChatMatchIntentSelectFragment : BottomDialogFragment(R.layout.message_fragment_chat_match_intent_select) {
    private val binding by viewBinding { ContentLayoutBinding.bind(it) }
    private var cancelable = false
    private var canceledOnTouchOutside = false
    private var dimAmount = 0f

    override fun getCancelable(): Boolean {
        return cancelable
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    override fun getDimAmount(): Float {
        return dimAmount
    }


    override fun initComponents() {
        super.initComponents()
        // The component binds into contentLayout from this dialog's own layout.
        ChatMatchIntentSelectComp(this, binding.contentLayout, ChatMatchIntentSelectComp.From.HALF).attach()
    }
}
