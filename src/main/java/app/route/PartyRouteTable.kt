/*
 * Registers five party screens (square, detail, cover selection, editing and banner preview) under
 * keys that all begin with "/party/". The map is created in init, and getRoutes returns that same
 * instance every time.
 */
package app.route

import com.calviren.misu.party.detail.PartyDetailActivity
import com.calviren.misu.party.eidt.EditPartyActivity
import com.calviren.misu.party.eidt.PartyBannerPreviewActivity
import com.calviren.misu.party.eidt.SelectPartyCoverActivity
import com.calviren.misu.party.square.PartySquareActivity

class PartyRouteTable : RouteTable {
	private val routes: Map<String, Class<*>>

	init {
		routes = hashMapOf<String, Class<*>>(
				"/party/party_square" to PartySquareActivity::class.java
				, "/party/party_detail" to PartyDetailActivity::class.java
				, "/party/select_party_cover" to SelectPartyCoverActivity::class.java
				, "/party/edit_party" to EditPartyActivity::class.java
				, "/party/banner_preview" to PartyBannerPreviewActivity::class.java
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
