/*
 * Top-level helpers that build a JSBridgeManager from a config and give JSBridgeManager a factory
 * lambda.
 */
package app.jsbridge.manager

import app.jsbridge.config.JSBridgeConfig
import com.calviren.frame.webview.jsbridge.manager.JSBridgeManager

@Synchronized fun createManager(config: JSBridgeConfig): JSBridgeManager = JSBridgeManager(config)

fun register(initiator: () -> JSBridgeManager) {
    JSBridgeManager.setFactory(initiator)
}
