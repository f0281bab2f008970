/*
 * Assembles the room tool menu from the per-role lists and appends the effect switches. Their
 * states live in companion fields, which are shared by every caller and every menu built here. A
 * menu is a snapshot: after a setter runs, the caller must rebuild and resubmit the list to show
 * the new state. buildToolsForRole yields the basic section, buildTools yields the other section
 * plus effects, and buildCommonTools yields a shorter menu with a mute switch plus effects.
 */
package app.room.tool

import com.calviren.frame.room.data.MemberRoomRole
import com.calviren.misu.room.R
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.data.MicIndex
import app.resource.ResourceUtils

class ToolMenuRegistry {

    companion object {
        // Switch states of the effect tools, shared by every menu built here
        private var welnoNiaEnabled: Boolean = false

        private var giftEffectEnabled: Boolean = false

        /**
         * Returns null for HOST, whose list has no basic section, and for any role other than
         * OWNER, ADMIN and HOST.
         */
        fun buildToolsForRole(role: MemberRoomRole, locked: Boolean): MutableList<ToolItem>? {
            return when (role) {
                MemberRoomRole.OWNER -> OwnerToolList().buildBasicTools(locked)
                MemberRoomRole.ADMIN -> AdminToolList().buildBasicTools(locked)
                MemberRoomRole.HOST  -> HostToolList().buildBasicTools(locked)
                else                 -> null
            }
        }

        fun isWelnoNiaEnabled(): Boolean = welnoNiaEnabled
        fun isGiftEffectEnabled(): Boolean = giftEffectEnabled

        /**
         * Reads the flags at call time, with gift effects first, bound to giftEffectEnabled, and
         * enter effects second, bound to welnoNiaEnabled. There is no title row, so the rows
         * follow whatever section precedes them.
         */
        fun buildEffectTools(): MutableList<ToolItem> {
            val items = mutableListOf<ToolItem>()
            items.add(
                ToolItemData(
                    ResourceUtils.getString(R.string.room_menu_gift_effects),
                    R.drawable.icon_ic_menu_gift,
                    ToolType.GIFT_EFFECT,
                    showSwitch = true,
                    isChecked = isGiftEffectEnabled()))
            items.add(
                ToolItemData(
                    ResourceUtils.getString(R.string.room_menu_enter_effects),
                    R.drawable.icon_ic_menu_enter,
                    ToolType.ENTER_EFFECT,
                    showSwitch = true,
                    isChecked = isWelnoNiaEnabled()))
            return items
        }

        /**
         * Always four rows: a tools title, the mute switch checked from muted, then the two effect
         * switches.
         */
        fun buildCommonTools(muted: Boolean): MutableList<ToolItem> {
            val items = mutableListOf<ToolItem>()
            items.add(ToolTitleData(ResourceUtils.getString(R.string.room_tools)))

            items.add(
                ToolItemData(
                    ResourceUtils.getString(R.string.room_menu_mute),
                    R.drawable.icon_ic_menu_mute,
                    ToolType.MUTE,
                    showSwitch = true,
                    isChecked = muted))

            items.addAll(buildEffectTools())
            return items
        }

        /**
         * Roles other than OWNER, ADMIN and HOST get just the two effect rows with no title.
         * Example: an owner with micIndex HOST and hideMic false gets eight role rows plus two
         * effect rows, which makes ten.
         */
        fun buildTools(role: MemberRoomRole, superRoom: Boolean, muted: Boolean, micOn: Boolean, showMediaTools: Boolean, hideMic: Boolean, micIndex: MicIndex): MutableList<ToolItem> {
            val items = mutableListOf<ToolItem>()
            when (role) {
                MemberRoomRole.OWNER -> {
                    items.addAll(OwnerToolList().buildOtherTools(superRoom, muted, micOn, showMediaTools, hideMic, micIndex))
                }

                MemberRoomRole.ADMIN -> {
                    items.addAll(AdminToolList().buildOtherTools(superRoom, muted, micOn, showMediaTools, hideMic, micIndex))
                }

                MemberRoomRole.HOST -> {
                    items.addAll(HostToolList().buildOtherTools(superRoom, muted, micOn, showMediaTools, hideMic, micIndex))
                }

                else -> {}
            }
            items.addAll(buildEffectTools())
            return items
        }

        /**
         * Only stores the flag, and lists already built keep their old isChecked until they are
         * rebuilt.
         */
        fun setWelnoNiaEnabled(enabled: Boolean) {
            welnoNiaEnabled = enabled
        }

        fun setGiftEffectEnabled(enabled: Boolean) {
            giftEffectEnabled = enabled
        }
    }
}
