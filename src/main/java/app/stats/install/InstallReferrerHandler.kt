/*
 * When the id loads, it reports app entry first and then an app_install event carrying that id.
 */
package app.stats.install

import app.ads.google.ServiceConfig
import app.statistics.event.StatEventTrigger

internal class InstallReferrerHandler : ServiceConfig {
    override fun onIdLoaded(idString: String?) {
        StatEventTrigger.reportEnterApp()
        InstallReferrerEvent.report(value = idString)
    }
}
