/*
 * Supplies a download URL and the OssService2 source used for downloads.
 */
package app.download.config

import app.oss.OssService2

interface DownloadConfig {

    fun getUrl(): String

    fun getSource(): OssService2

}
