/*
 * Holds the largest route map, with 32 keys for the live room itself, room creation and listing,
 * and the room's many dialogs and panels. These cover treasure and combat results, the calculator,
 * PK invitations and results, passwords, gifts, sharing, management and four card-game dialogs.
 * Every entry is fixed when the object is constructed, and getRoutes returns the same map for each
 * caller.
 */
package app.route

import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.anchor.dialog.HighPotentialTipDialog
import com.calviren.misu.room.calculator.operation.CalculatorModeDialog
import com.calviren.misu.room.calculator.operation.CalculatorTimeSettingDialog
import com.calviren.misu.room.calculator.rank.CalculatorRankFragment
import com.calviren.misu.room.combat.CombatResultDialog
import com.calviren.misu.room.common.play.RoomCommonTimeLimitDialog
import com.calviren.misu.room.create.RoomCreateActivity
import com.calviren.misu.room.findme.FindMeFragment
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.room.gift.RoomSendGiftListActivity
import com.calviren.misu.room.gift.header.RoomGiftCommonHeaderFragment
import com.calviren.misu.room.liveover.LiveOverActivity
import com.calviren.misu.room.lock.dialog.EnterRoomInputPasswordDialog
import com.calviren.misu.room.lock.dialog.SetRoomPasswordDialog
import com.calviren.misu.room.management.RoomManagementActivity
import com.calviren.misu.room.management.rule.RoomManagementRuleActivity
import com.calviren.misu.room.micseat.dialog.FollowGuideDialog
import com.calviren.misu.room.micseat.superroom.SuperRoomDialog
import com.calviren.misu.room.pk.PKProgressDialog
import com.calviren.misu.room.pk.PKTimeLimitDialog
import com.calviren.misu.room.pk.invitation.PKInvitationDialog
import com.calviren.misu.room.pk.invite.PKInviteActivity
import com.calviren.misu.room.pk.result.PKResultDialog
import com.calviren.misu.room.roomlist.RoomListFragment
import com.calviren.misu.room.share.RoomShareActivity
import com.calviren.misu.room.share.chat.RoomShareChatFragment
import com.calviren.misu.room.sud.dialog.TeenPattieGameRecordDialog
import com.calviren.misu.room.sud.dialog.TeenPattieGameResultDialog
import com.calviren.misu.room.sud.dialog.TeenPattieInfoDialog
import com.calviren.misu.room.sud.dialog.TeenPattieRulesDialog
import com.calviren.misu.room.treasure.dialog.TreasureResultDialog

/**
 * Only registers classes; showing, hosting or passing arguments to any of them is left to whoever
 * reads the map.
 */
class RoomRouteTable : RouteTable {
	/**
	 * Set once in init and never reassigned, so every call to getRoutes sees the same 32 entries.
	 */
	private val routes: Map<String, Class<*>>

	init {
		// Matching is whole-key only: "/room" is a key on its own and is not a prefix fallback, so
		// "/room/pk/result" works only because it is listed itself. Likewise "/room/calculator",
		// "/room/calculator/time" and "/room/calculator/rank" are three separate entries.
		// "/room_share" uses an underscore while "/room/share/chat" uses slashes, so the two are
		// unrelated strings.
		routes = hashMapOf<String, Class<*>>(
				"/room" to RoomActivity::class.java
				, "/room_create" to RoomCreateActivity::class.java
				, "/room_list" to RoomListFragment::class.java
				, "/room/treasure/result" to TreasureResultDialog::class.java
				, "/room/combat/result" to CombatResultDialog::class.java
				, "/room/calculator" to CalculatorModeDialog::class.java
				, "/room/calculator/time" to CalculatorTimeSettingDialog::class.java
				, "/room/calculator/rank" to CalculatorRankFragment::class.java
				, "/room/pk/invitation" to PKInvitationDialog::class.java
				, "/room/pk/result" to PKResultDialog::class.java
				, "/room/follow/guide" to FollowGuideDialog::class.java
				, "/room/high_potential_tip" to HighPotentialTipDialog::class.java
				, "/room/pk/invite" to PKInviteActivity::class.java
				, "/room/pk/score" to PKProgressDialog::class.java
				, "/room/pk/time" to PKTimeLimitDialog::class.java
				, "/room/common/time" to RoomCommonTimeLimitDialog::class.java
				, "/room/set_room_password" to SetRoomPasswordDialog::class.java
				, "/room/enter_room_input_password" to EnterRoomInputPasswordDialog::class.java
				, "/room/gift/panel" to RoomGiftPanelFragment::class.java
				, "/room/common_gift_header" to RoomGiftCommonHeaderFragment::class.java
				, "/room/send_gift_list" to RoomSendGiftListActivity::class.java
				, "/room/super/room" to SuperRoomDialog::class.java
				, "/room/live_over" to LiveOverActivity::class.java
				, "/room/find/me" to FindMeFragment::class.java
				, "/room/management" to RoomManagementActivity::class.java
				, "/room/management/rule" to RoomManagementRuleActivity::class.java
				, "/room_share" to RoomShareActivity::class.java
				, "/room/share/chat" to RoomShareChatFragment::class.java
				//sud games
				, "/room/teen_pattie_rules_dialog" to TeenPattieRulesDialog::class.java
				, "/room/teen_pattie_record" to TeenPattieGameRecordDialog::class.java
				, "/room/teen_pattie_result" to TeenPattieGameResultDialog::class.java
				, "/room/teen_pattie_change" to TeenPattieInfoDialog::class.java
		)
	}

	/**
	 * Returns the HashMap built above, not a copy.
	 */
	override fun getRoutes(): Map<String, Class<*>> = routes
}
