package com.calviren.frame.commonui.widget.tags

import com.calviren.frame.util.AppUtil
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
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
        layout.setTags(listOf(TagsLayout.Tag(1, "", "music"), TagsLayout.Tag(2, "", "games", selected = true), TagsLayout.Tag(3, "", "travel")))

        layout.getChildAt(0).performClick()
        layout.getChildAt(1).performClick()
        assertEquals(listOf(listOf(1L, 2L), listOf(1L)), reported)

        layout.canSelect = false
        layout.getChildAt(2).performClick()
        layout.getChildAt(0).performClick()
        assertEquals(emptyList<Long>(), reported.last())
        assertEquals(3, reported.size)
        assertFalse(layout.getChildAt(2).isSelected)
    }
}
