/*
 * Maps store paths to the store screen, the preview dialogs for frames, cars, themes and bubbles,
 * ID purchase and the purchase-success dialog. The map is built once and returned unchanged by
 * getRoutes.
 */
package app.route

import com.calviren.misu.store.StoreActivity
import com.calviren.misu.store.bubble.BubblePreviewDialog
import com.calviren.misu.store.card.CarReviewDialog
import com.calviren.misu.store.dialog.BuySuccessDialog
import com.calviren.misu.store.frame.FrameReviewDialog
import com.calviren.misu.store.id.IdBuyFragment
import com.calviren.misu.store.theme.ThemeReviewDialog

class StoreRouteTable : RouteTable {
	private val routes: Map<String, Class<*>>

	init {
		// Keys are flat, with no shared "/store/" prefix, so "/store" and "/buy_id" are
		// independent entries.
		routes = hashMapOf<String, Class<*>>(
				"/frame_review" to FrameReviewDialog::class.java,
				"/car_review" to CarReviewDialog::class.java,
				"/theme_review" to ThemeReviewDialog::class.java,
				"/bubble_review" to BubblePreviewDialog::class.java,
				"/buy_id" to IdBuyFragment::class.java,
				"/buy_success" to BuySuccessDialog::class.java,
				"/store" to StoreActivity::class.java
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
