package app.router.navigator

import android.content.Intent
import android.net.Uri

/**
 * The navigator delegates all navigation logic to a separate delegate object that implements the NavigatorDelegate protocol.
 * Use this pattern to enable navigation logic to be defered to another object.
 *
 */
class DelegatingNavigator : Navigator {
    /**
     * Null until register; until then every getter returns an empty or false value and the
     * actions do nothing.
     */
    private var delegate: NavigatorDelegate? = null

    override val title: String
        get() = this.delegate?.title ?: ""

    override val subtitle: String
        get() = this.delegate?.subtitle ?: ""

    override val url: String
        get() = this.delegate?.url ?: ""

    /**
     * Without a delegate the entry counts as hidden and disabled.
     */
    override val isVisible: Boolean
        get() = this.delegate?.isVisible ?: false

    override val isEnabled: Boolean
        get() = this.delegate?.isEnabled ?: false

    override fun fillIntent(intent: Intent) {
        this.delegate?.fillIntent(intent)
    }

    /**
     * Without a delegate callback is never called, so callers must not wait on it.
     */
    override fun resolveUri(intent: Intent, callback: ((Uri?) -> Unit)) {
        this.delegate?.resolveUri(intent, callback)
    }

    /**
     * Replaces any earlier delegate; later calls use the new one.
     */
    override fun register(delegate: NavigatorDelegate) {
        this.delegate = delegate
    }
}
