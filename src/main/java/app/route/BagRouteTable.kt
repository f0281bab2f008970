/*
 * Maps bag paths to the bag screen, the gift record screen and four item preview dialogs. Router
 * scans this table at index 20, and on that first scan copies every entry here into its class
 * cache at once.
 */
package app.route

import com.calviren.misu.bag.BagActivity
import com.calviren.misu.bag.frames.FramesPreviewDialog
import com.calviren.misu.bag.records.GiftRecordActivity
import com.calviren.misu.bag.textbubble.BubblePreviewDialog
import com.calviren.misu.bag.theme.ThemesPreviewDialog
import com.calviren.misu.bag.vehicles.VehiclesPreviewDialog

/**
 * 背包
 */
class BagRouteTable : RouteTable {

    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/bubble_preview", BubblePreviewDialog::class.java)
        put("/theme_preview", ThemesPreviewDialog::class.java)
        put("/frame_preview", FramesPreviewDialog::class.java)
        put("/record", GiftRecordActivity::class.java)
        put("/vehicles_preview", VehiclesPreviewDialog::class.java)
        put("/bag", BagActivity::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> {
        return routes
    }
}
