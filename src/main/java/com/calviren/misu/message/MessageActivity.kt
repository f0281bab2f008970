/*
 * Builds a bare container with the fl_content id and adds a message fragment only when none is
 * there, so a recreated activity keeps its restored fragment.
 */
package com.calviren.misu.message

import android.widget.FrameLayout
import com.calviren.frame.commonui.BaseActivity

/**
 * The message list as its own screen ("/message"): hosts MessageFragment.
 */
class MessageActivity : BaseActivity() {

    override fun initViewModel() {
        super.initViewModel()
        // MessageFragment checks for this activity to keep its back action.
        val container = FrameLayout(this).apply { id = R.id.fl_content }
        setContentView(container)
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, MessageFragment())
                .commit()
        }
    }
}
