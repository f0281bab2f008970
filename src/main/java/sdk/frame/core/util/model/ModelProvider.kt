/*
 * Supplies a Logger through getModel to code that needs one.
 */
package sdk.frame.core.util.model

import app.log.Logger

interface ModelProvider {
    fun getModel(): Logger
}
