/*
 * Builds a fixed lookup from route path strings to the message-area screen classes, mixing
 * Activity and Fragment classes in one map. The map is filled once when the object is constructed,
 * and getRoutes hands it out unchanged. Only Class objects are stored, so nothing here creates or
 * starts a screen.
 */
package app.route

import com.calviren.misu.message.Event.EventsActivity
import com.calviren.misu.message.MessageActivity
import com.calviren.misu.message.MessageBoxActivity
import com.calviren.misu.message.MessageFragment
import com.calviren.misu.message.SendMessageFragment
import com.calviren.misu.message.SendMessageListFragment
import com.calviren.misu.message.match.ChatMatchActivity
import com.calviren.misu.message.match.ChatMatchFragment
import com.calviren.misu.message.match.ChatMatchIntentSelectActivity
import com.calviren.misu.message.match.ChatMatchIntentSelectFragment
import com.calviren.misu.message.sessiondetail.SessionDetailActivity
import com.calviren.misu.message.visitor.VisitorActivity

class MessageRouteTable : RouteTable {
	/**
	 * Assigned exactly once in init and typed as a read-only Map even though the value is a
	 * HashMap, so a lookup succeeds only for a key with exactly the same spelling and case.
	 */
	private val routes: Map<String, Class<*>>


	init {
		// Two separate keys both resolve to SendMessageListFragment, so either string reaches the
		// same class; if a key were listed twice here, hashMapOf would keep the later pair.
		routes = hashMapOf<String, Class<*>>(
				"/send/message" to SendMessageFragment::class.java,
				"/send/message/list" to SendMessageListFragment::class.java,
				"\u53d1\u9001\u6d88\u606f\u7528\u6237\u5217\u8868" to SendMessageListFragment::class.java,
				"/chat_match/half_match" to ChatMatchFragment::class.java,
				"/chat_match/intent_select_dialog" to ChatMatchIntentSelectFragment::class.java,
				"/chat_match/match" to ChatMatchActivity::class.java,
				"/chat_match/intent_select" to ChatMatchIntentSelectActivity::class.java,


				"/events" to EventsActivity::class.java,
				"/home_message" to MessageFragment::class.java,
				"/message" to MessageActivity::class.java,
				"/message_box" to MessageBoxActivity::class.java,
				"/session_list" to SessionDetailActivity::class.java,
				"/visitor" to VisitorActivity::class.java
		   )
	}

	/**
	 * Returns the instance built in init on every call, not a copy.
	 */
	override fun getRoutes(): Map<String, Class<*>> = routes
}
