/*
 * Seeds the fake server with one label class holding two tags and opens the /edit_tags dialog. It
 * clicks the second tag and confirms, then checks that the server saved the class id mapped to
 * that tag id alone. tagsLayouts collects every TagsLayout in the dialog's tree, so the test can
 * require exactly one and click among its children.
 */
package com.calviren.misu.profile.tags

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.calviren.misu.emptyControls
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.tags.TagsLayout
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.R
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Interest tags (/edit_tags): the operator's tags are offered, and the ones picked are saved for the user. */
@RunWith(RobolectricTestRunner::class)
class UserTagsEditTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    /**
     * Depth-first collection in tree order; when a view is a TagsLayout it is returned and its
     * children are not searched.
     */
    private fun tagsLayouts(view: View): List<TagsLayout> = when (view) {
        is TagsLayout -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { tagsLayouts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePickedTagsAreSaved() {
        // Keys are spelled as written here, lableId included; the class id 4 and the tag ids 41
        // and 42 are what the saved map is checked against.
        server.store.labelClasses += mapOf("labelTypeId" to 4L, "labelIconUrl" to "", "labelTypeName" to "Music", "labelConfigs" to listOf(
            mapOf("lableId" to 41L, "lableIconUrl" to "", "labelName" to "Jazz"),
            mapOf("lableId" to 42L, "lableIconUrl" to "", "labelName" to "Rock")))
        val me = signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val editor = Router.createFragment<BaseDialogFragment>("/edit_tags")!!
        editor.arguments = Bundle().apply { putInt("extra_from", 1) }
        editor.show(activity.supportFragmentManager)
        // The wait ends only when the dialog has a single TagsLayout with exactly two children,
        // one per seeded tag.
        idleUntil { editor.view?.let { tagsLayouts(it).singleOrNull()?.childCount } == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(editor.requireView()))

        // Child 1 is the second seeded tag, id 42, so the expected saved map is 4 to [42].
        tagsLayouts(editor.requireView()).single().getChildAt(1).performClick()
        editor.requireView().findViewById<View>(R.id.confirm_btn).performClick()

        idleUntil { server.store.userLabels[me] != null }
        assertEquals(mapOf(4L to listOf(42L)), server.store.userLabels[me])
    }
}
