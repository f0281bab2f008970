/*
 * On a draw, sets the tab view's width to 1, then removes itself in a posted runnable, because
 * removing a draw listener inside onDraw is not allowed.
 */
package com.calviren.misu.gift

import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout

class TabWidthCollapseListener(val tab: TabLayout.Tab) : ViewTreeObserver.OnDrawListener {
    override fun onDraw() {
        tab.view.layoutParams?.width = 1
        tab.view.post { removeDrawListener(tab, this) }
    }

    companion object {
        fun removeDrawListener(tab: TabLayout.Tab, listener: TabWidthCollapseListener) {
            tab.view.viewTreeObserver.removeOnDrawListener(listener)
        }
    }
}
