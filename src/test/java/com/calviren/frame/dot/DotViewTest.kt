/*
 * Binds a DotView to a parent Dot with two child Dots and checks that the label follows the sum of
 * the children's NumDot counts. The view sits in a FrameLayout and observes with the activity as
 * its lifecycle owner.
 */
package com.calviren.frame.dot

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import app.dot.NumDot
import com.calviren.frame.util.AppUtil
import androidx.test.core.app.ApplicationProvider
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DotViewTest {

    @Test
    fun parentDotAddsUpItsChildrenAndCapsTheLabel() {
        AppUtil.init(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = DotView(activity)
        FrameLayout(activity).addView(view, FrameLayout.LayoutParams(0, 0))
        val messages = Dot(arrayListOf(), "messages")
        val requests = Dot(arrayListOf(), "requests")
        val total = Dot(arrayListOf(messages, requests), "total")
        view.observe2(activity, total)
        // While no child shows anything, the parent dot is hidden.
        assertEquals(View.GONE, view.visibility)

        messages.show(NumDot(60))
        assertEquals("60", view.text.toString())
        // One child at 60 is below the cap, so the label shows the plain number and the view
        // becomes visible.
        assertEquals(View.VISIBLE, view.visibility)

        requests.show(NumDot(70))
        // 60 + 70 = 130 exceeds the cap, so the label reads "99+" rather than "130".
        assertEquals("99+", view.text.toString())
    }
}
