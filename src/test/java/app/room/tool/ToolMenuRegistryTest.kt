/*
 * Checks ToolMenuRegistry's two builders. buildToolsForRole gives each role's basic menu and
 * reflects the lock flag. buildTools takes the role, five flags and the user's mic seat and
 * returns the full panel. Items are compared by the type of each ToolItemData, so other ToolItem
 * kinds in a list are ignored.
 */
package app.room.tool

import app.resource.ResourceUtils
import com.calviren.frame.room.data.MemberRoomRole
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.data.MicIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Which room tools each role's menu offers (the room's tool panel rests on these). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ToolMenuRegistryTest {

    @Before
    fun resources() = ResourceUtils.refreshResources(RuntimeEnvironment.getApplication())

    /**
     * A null list counts as empty, and items that are not ToolItemData are dropped, leaving the
     * tool types in order.
     */
    private fun types(items: List<ToolItem>?) = items.orEmpty().filterIsInstance<ToolItemData>().map { it.type }

    @Test
    fun onlyTheOwnerMayLockAndHostsAndAudienceGetNoBasicTools() {
        // Only OWNER gets LOCK. ADMIN gets the same first three in the same order, even with the
        // lock flag true. HOST and AUDIENCE get null, not an empty list.
        assertEquals(listOf(ToolType.SETTING, ToolType.MANAGER, ToolType.THEME, ToolType.LOCK),
            types(ToolMenuRegistry.buildToolsForRole(MemberRoomRole.OWNER, false)))
        assertEquals(listOf(ToolType.SETTING, ToolType.MANAGER, ToolType.THEME),
            types(ToolMenuRegistry.buildToolsForRole(MemberRoomRole.ADMIN, true)))
        assertNull(ToolMenuRegistry.buildToolsForRole(MemberRoomRole.HOST, false))
        assertNull(ToolMenuRegistry.buildToolsForRole(MemberRoomRole.AUDIENCE, false))
    }

    @Test
    fun theLockItemOffersWhatAClickDoes() {
        val locked = ToolMenuRegistry.buildToolsForRole(MemberRoomRole.OWNER, true)!!
            .filterIsInstance<ToolItemData>().single { it.type == ToolType.LOCK }
        val open = ToolMenuRegistry.buildToolsForRole(MemberRoomRole.OWNER, false)!!
            .filterIsInstance<ToolItemData>().single { it.type == ToolType.LOCK }
        // Both the lock item's name and its icon change with the locked flag.
        assertTrue(locked.name != open.name && locked.icon != open.icon)
    }

    @Test
    fun pkNeedsTheHostSeatAndAdminsNeedTheMediaSwitch() {
        // These two owner calls differ only in the first flag and the seat: false with MIC_3
        // against true with HOST.
        val ownerOff = types(ToolMenuRegistry.buildTools(MemberRoomRole.OWNER, false, false, true, true, false, MicIndex.MIC_3))
        val ownerHost = types(ToolMenuRegistry.buildTools(MemberRoomRole.OWNER, true, false, true, true, false, MicIndex.HOST))
        assertTrue(ToolType.COMBAT in ownerOff && ToolType.PK !in ownerOff)
        assertTrue(ToolType.PK in ownerHost && ToolType.SUPER_ROOM in ownerHost)

        // Against ownerHost, this admin call has the first and fourth flags false. It loses MUSIC
        // and PK but keeps MUTE.
        val adminNoMedia = types(ToolMenuRegistry.buildTools(MemberRoomRole.ADMIN, false, false, true, false, false, MicIndex.HOST))
        assertTrue(ToolType.MUSIC !in adminNoMedia && ToolType.PK !in adminNoMedia && ToolType.MUTE in adminNoMedia)

        val hostHiddenMic = types(ToolMenuRegistry.buildTools(MemberRoomRole.HOST, false, true, false, false, true, MicIndex.MIC_1))
        assertTrue(ToolType.MUSIC in hostHiddenMic && ToolType.MIC !in hostHiddenMic && ToolType.SUPER_ROOM !in hostHiddenMic)
    }

    @Test
    fun audienceGetsOnlyTheEffectSwitchesWhichKeepTheirState() {
        // The gift-effect setting is global, so it is turned on to check that the first item is
        // checked, then set back to false at the end.
        ToolMenuRegistry.setGiftEffectEnabled(true)
        val items = ToolMenuRegistry.buildTools(MemberRoomRole.AUDIENCE, false, false, false, false, false, MicIndex.MIC_OFF)
        assertEquals(listOf(ToolType.GIFT_EFFECT, ToolType.ENTER_EFFECT), types(items))
        assertTrue((items[0] as ToolItemData).isChecked)
        ToolMenuRegistry.setGiftEffectEnabled(false)
    }
}
