/*
 * Share operations: suspending for a share link wrapped in Result2, sending a link or an image
 * with text to a channel while reporting to a ShareListener, registering a UriCallback for an
 * intent, and forwarding activity results.
 */
package app.share

import android.app.Activity
import android.content.Intent
import app.result.Result2
import com.calviren.frame.share.data.ShareChannel

interface ShareService {
    /**
     * Suspends until the share link is returned in a Result2.
     */
    suspend fun requestShareLink(source: String, deeplink: String, metaTitle: String, metaDesc: String, title: String, minVersion: Int): Result2<String>
    fun shareTo(activity: Activity, channel: ShareChannel, link: String, listener: ShareListener)
    fun setShareCallback(intent: Intent?, callback: UriCallback)
    fun shareContent(activity: Activity, shareChannel: ShareChannel, imageUrl: String, content: String, listener: ShareListener)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
