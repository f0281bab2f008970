/*
 * Creates a new UploadService on each call and hands it back as an UploadTaskCallback.
 */
package upload

import com.calviren.frame.upload.UploadService
import upload.config.UploadConfig

@Synchronized
fun createUploader(config: UploadConfig): UploadTaskCallback {
    return UploadService(config)
}
