/*
 * Builds a DownloadService from a config, and installs a function as DownloadService's instance
 * provider.
 */
package app.download

import app.download.config.DownloadConfig
import com.calviren.frame.download.DownloadService

@Synchronized
fun createDownloader(
    config: DownloadConfig
): DownloadHandler = DownloadService(config)

fun setInitiator(
    initiator: () -> DownloadHandler
) {
    DownloadService.instanceProvider = initiator
}
