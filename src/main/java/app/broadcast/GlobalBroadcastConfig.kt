/*
 * Declares the broadcast configuration module type through the BaseModule contract.
 */
package app.broadcast

import app.base.BaseModule

interface GlobalBroadcastConfig : BaseModule<GlobalBroadcastConfig>
