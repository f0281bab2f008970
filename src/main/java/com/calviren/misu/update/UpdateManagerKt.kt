/*
 * Lazily creates one shared UpdateManager, exposed only as an activity result listener.
 */
package com.calviren.misu.update

import activity.result.ActivityResultListener

val updateManager: ActivityResultListener by lazy { UpdateManager() }
