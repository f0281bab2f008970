/*
 * Builds a GoogleService client from a config, with calls serialized by @Synchronized.
 */
package app.ads.google

import com.calviren.frame.googleservice.GoogleService

@Synchronized
fun createGoogleService(config: ServiceConfig): GoogleServiceClient {
    return GoogleService(config)
}
