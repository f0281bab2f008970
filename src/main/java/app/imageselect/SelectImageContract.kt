/*
 * Launches ImageSelectActivity with the request's source and clip settings, then builds a
 * SelectImageResult from the reply intent and result code. The source is read back whatever the
 * result code, so the caller can match a reply to its request.
 */
package app.imageselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.calviren.frame.imageselect.ImageSelectActivity

class SelectImageContract : ActivityResultContract<SelectImageRequest, SelectImageResult>() {
    override fun createIntent(context: Context, input: SelectImageRequest): Intent {
        return Intent(context, ImageSelectActivity::class.java).apply {
            putExtra("source", input.source)
            putExtra("key_clip_param_data", input.clipParamData)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectImageResult {
        // Becomes an empty string when there is no reply intent or the extra is absent.
        val source = intent?.getStringExtra("source").orEmpty()
        // Path and uri are only reported for a successful selection
        val imagePath =
            if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("select_image_path") else null
        val imageUri =
            if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("select_image_uri") else null
        return SelectImageResult(
            source = source,
            resultCode = resultCode,
            path = imagePath,
            uri = imageUri
        )
    }
}
