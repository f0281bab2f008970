/*
 * Single callback that receives a Uri, which may be null.
 */
package app.share

import android.net.Uri

interface UriCallback {
    fun onResult(uri: Uri?)
}
