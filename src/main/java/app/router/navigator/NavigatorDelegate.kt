/*
 * Carries the same values and intent calls as Navigator but has no register, so it can be handed
 * to Navigator.register.
 */
package app.router.navigator

import android.content.Intent
import android.net.Uri

interface NavigatorDelegate {
    val title: String

    val subtitle: String

    val url: String

    val isVisible: Boolean

    val isEnabled: Boolean

    /**
     * fill intent's extra data
     */
    fun fillIntent(intent: Intent)

    fun resolveUri(intent: Intent, callback: (Uri?) -> Unit)
}
