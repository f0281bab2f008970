/*
 * Exposes one lazily created, process-wide AnchorManager through its interface type.
 */
package com.calviren.misu.anchor.manager

import app.anchor.service.AnchorManager as IAnchorManager

val anchorManager: IAnchorManager by lazy { AnchorManager() }
