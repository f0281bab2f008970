/*
 * Drives TagsLayout inside a real AppCompatActivity. The first test clicks the tag child views and
 * records each list of selected ids that selectTagsListener reports. The second measures the
 * layout at a width sized from one tag's own measured width and checks that every child lies
 * inside the measured bounds. AppUtil and UiHelper are initialised in the constructor, before any
 * view is built.
 */
package com.calviren.frame.commonui.widget.tags

import com.calviren.frame.util.AppUtil
import android.app.Application
import android.view.View.MeasureSpec
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.util.DisplayUtils
import app.util.UiHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tags.callback.TagsSelectionListener

/** The interest-tag picker: taps select and clear tags; with selection closed, a tag can still be cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagsLayoutTest {
    init {
        AppUtil.init(ApplicationProvider.getApplicationContext())
        UiHelper.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun tapsSelectAndClearTagsAndAClosedPickerOnlyClears() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val layout = TagsLayout(activity)
        val reported = mutableListOf<List<Long>>()
        layout.selectTagsListener = object : TagsSelectionListener {
            override fun onTagsSelected(chooseTags: List<TagsLayout.Tag>) {
                reported.add(chooseTags.map { it.id })
            }
        }
        // Tag 2 starts selected, so the first report already includes it.
        layout.setTags(listOf(TagsLayout.Tag(1, "", "music"), TagsLayout.Tag(2, "", "games", selected = true), TagsLayout.Tag(3, "", "travel")))

        layout.getChildAt(0).performClick()
        layout.getChildAt(1).performClick()
        // Clicking tag 1 adds it to the preselected 2, reported as [1, 2]; clicking tag 2 then
        // clears it, leaving [1].
        assertEquals(listOf(listOf(1L, 2L), listOf(1L)), reported)

        layout.canSelect = false
        layout.getChildAt(2).performClick()
        layout.getChildAt(0).performClick()
        // With canSelect false, the click on unselected tag 3 changes nothing and reports nothing.
        // The click on selected tag 1 still clears it, so exactly one more report arrives, the
        // empty list, making three in all.
        assertEquals(emptyList<Long>(), reported.last())
        assertEquals(3, reported.size)
        assertFalse(layout.getChildAt(2).isSelected)
    }

    @Test
    fun wrappedRowsAreLaidOutWithinTheMeasuredSize() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val layout = TagsLayout(activity)
        layout.setTags((1L..7L).map { TagsLayout.Tag(it, "", "music") })
        // An UNSPECIFIED spec lets each tag take its natural width, which child 0 then supplies as
        // the unit for the widths below.
        val any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        layout.measure(any, any)
        val tag = layout.getChildAt(0).measuredWidth
        val gap = DisplayUtils.dp2px(10f)

        // Three tags and their gaps fit a row, a fourth only without its gap; with and without end padding.
        for (end in listOf(0, 2 * gap)) {
            layout.setPaddingRelative(0, 0, end, 0)
            // The end padding is added to the width, so the space left for tags stays 4 * tag + 2
            // * gap in both rounds; for example, a gap of 30 px makes the second spec 60 px wider
            // while the padding takes those 60 px.
            layout.measure(MeasureSpec.makeMeasureSpec(4 * tag + 2 * gap + end, MeasureSpec.AT_MOST), any)
            layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
            // Collects the indices of children whose right or bottom edge passes the measured
            // size, so a wrongly wrapped row or a height measured too short shows up by index.
            val outside = (0 until 7).filter {
                layout.getChildAt(it).bottom > layout.measuredHeight || layout.getChildAt(it).right > layout.measuredWidth
            }
            assertEquals("end padding $end", emptyList<Int>(), outside)
        }
    }
}
