/*
 * Copies the fragment arguments into IdBuyFragment's goodIdInfo and hasCustomizedId, and leaves
 * both fields as they are when there are no arguments.
 */
package com.calviren.misu.store.id

import app.route.RouteBinder
import com.calviren.misu.store.data.GoodIdInfo

class IdBuyFragment_IBinder : RouteBinder {
	override fun bind(target: Any) {
		val t = target as IdBuyFragment
		t.goodIdInfo = if (t.arguments == null) { t.goodIdInfo; } else {t.arguments?.getParcelable<GoodIdInfo>("extra_good_id_info") as? GoodIdInfo}
		// If the key holds the String "true", getBoolean falls back to its default, which parses
		// that string to true.
		t.hasCustomizedId = if (t.arguments == null) { t.hasCustomizedId } else t.arguments?.getBoolean("extra_has_customized_id_info", t.arguments?.getString("extra_has_customized_id_info")?.toBoolean() ?: (t.hasCustomizedId ?: false))
	}
}
