/*
 * Navigation entry exposing display values, filling and resolving intents, and accepting a
 * delegate through register.
 */
package app.router.navigator

import android.content.Intent
import android.net.Uri

interface Navigator {
    val title: String

    val subtitle: String

    val url: String

    val isVisible: Boolean

    val isEnabled: Boolean

    fun fillIntent(intent: Intent)

    fun resolveUri(intent: Intent, callback: (Uri?) -> Unit)

    fun register(delegate: NavigatorDelegate)
}
