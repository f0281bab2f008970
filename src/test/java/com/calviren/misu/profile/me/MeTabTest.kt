/*
 * Hosts MeFragment in a plain AppCompatActivity and inspects its header, its tool grid child
 * fragment and its sectioned profile list. The first test seeds a name and two tools and checks
 * the header. It then checks the order of the grid labels and that the Item bag tool starts
 * BagActivity. The other two tests bind section rows by hand through the MultiTypeAdapter. Fresh
 * holders must still get their nested grids, and a header row rebound from Photos to Cars must no
 * longer open PhotoActivity.
 */
package com.calviren.misu.profile.me

import com.calviren.misu.emptyControls
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ProfileAppBarBinding
import app.profile.binding.ProfileSectionBinding
import app.profile.data.ProfileCarData
import app.profile.data.ProfilePhotoWallData
import app.profile.data.ProfileSectionData
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.profile.binding.ToolBarRecyclerBinding
import com.calviren.misu.bag.BagActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.photo.PhotoActivity
import com.calviren.misu.profile.R
import com.calviren.misu.signIn
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The Me tab shows the signed-in user's own profile and the tool grid the operator configured, and a tool opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsMyProfileAndTheItemBagToolOpensTheBag() {
        val me = signIn(server)
        server.store.users[me]!!.name = "Ann"
        // Two tools in this order, with types 3 and 5; the grid is expected to show their names in
        // the same order.
        server.store.mePageTools += listOf(mapOf("name" to "Item bag", "type" to 3), mapOf("name" to "Invitation", "type" to 5))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = MeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val header = ProfileAppBarBinding.bind(page.requireView()).headerLayout
        idleUntil { header.tvName.text.toString() == "Ann" }
        // The id label shows the user's sid, not the uid that signIn returns.
        assertEquals("Short id ${server.store.users[me]!!.sid}", header.tvId.text.toString())

        // The tool grid lives in a child fragment placed in R.id.tool_bar, so it is looked up in
        // the page's childFragmentManager.
        val grid = page.childFragmentManager.findFragmentById(R.id.tool_bar) as MeToolbarFragment
        val list: RecyclerView = ToolBarRecyclerBinding.bind(grid.requireView()).recyclerView
        // The list is measured and laid out on every call, because rows exist as children only
        // after layout and the data may arrive between polls.
        val names = {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 1000)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name_tv).text.toString() }
        }
        idleUntil { names() == listOf("Item bag", "Invitation") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))

        // The row is chosen by its label, so the click does not depend on the position of "Item
        // bag".
        list.getChildAt(names().indexOf("Item bag")).performClick()

        assertEquals(BagActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The photo and car sections bound into a new holder (a recycled or rebuilt row) still get their grids. */
    @Test
    fun aNewHolderOfThePhotoAndCarSectionsStillGetsItsGrid() {
        val me = signIn(server)
        // One photo for the signed-in user, so the photo-wall section has data to show.
        server.store.photos[me] = linkedMapOf(1L to mapOf("md5" to "m", "s3" to "", "uid" to me, "upload_time" to 1L, "id" to 1L, "user_name" to "Ann"))
        val (_, list) = openMeList()
        val adapter = list.adapter as MultiTypeAdapter
        // Both sections load asynchronously; the test waits until the adapter holds an item of
        // each type.
        idleUntil { adapter.items.any { it is ProfileCarData } && adapter.items.any { it is ProfilePhotoWallData } }

        val sections = listOf(ProfilePhotoWallData::class.java, ProfileCarData::class.java)
        val gridsSetUp = sections.associate { section ->
            val position = adapter.items.indexOfFirst(section::isInstance)
            // Two new holders are created for each section's view type and bound to the same
            // position. Each must end up with a nested RecyclerView that has an adapter, not only
            // the first holder bound.
            val holders = List(2) { adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) } }
            section.simpleName to holders.map { grid(it.itemView)?.adapter != null }
        }
        // The expected map is {ProfilePhotoWallData: [true, true], ProfileCarData: [true, true]}.
        assertEquals(sections.associate { it.simpleName to listOf(true, true) }, gridsSetUp)
    }

    /** A header row that showed the Photos section and is bound again to the Cars section no longer opens the photos. */
    @Test
    fun aRecycledSectionHeaderOpensOnlyItsOwnSection() {
        signIn(server)
        val (activity, list) = openMeList()
        val adapter = list.adapter as MultiTypeAdapter
        idleUntil { adapter.items.any { it is ProfileCarData } }
        // A section header is found by comparing its title with the string resource, so the lookup
        // follows the displayed text rather than a fixed position.
        val titled = { title: Int -> adapter.items.indexOfFirst { (it as? ProfileSectionData)?.title == ResourceUtils.getString(title) } }
        // One holder is made for the photo header's view type and then rebound to the cars header,
        // which works as long as both headers share that view type.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(titled(R.string.profile_photo)))
        val header = (holder as BindingViewHolder<*>).binding as ProfileSectionBinding

        adapter.bindViewHolder(holder, titled(R.string.profile_photo))
        header.clickArea.performClick()
        assertEquals(PhotoActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        adapter.bindViewHolder(holder, titled(R.string.profile_cars))
        header.clickArea.performClick()
        // After the rebind the click area must start nothing, so no leftover photo click handler
        // stays on the row.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /**
     * Shares the same hosting steps as the first test and returns the page's profile list with its
     * activity for checks on started intents.
     */
    private fun openMeList(): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = MeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to ProfileAppBarBinding.bind(page.requireView()).profileRecyclerView
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * RecyclerView found among its descendants, or null.
     */
    private fun grid(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { grid(group.getChildAt(it)) } }
}
