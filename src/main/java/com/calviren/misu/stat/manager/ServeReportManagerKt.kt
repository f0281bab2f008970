/*
 * Exposes one lazily built ServeReportManager as a Callback.
 */
package com.calviren.misu.stat.manager

import app.stats.callback.Callback

val serveReportManager: Callback by lazy { ServeReportManager() }
