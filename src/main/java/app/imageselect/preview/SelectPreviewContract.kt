/*
 * Opens the selection preview screen with the source tag and the chosen image's path and uri, then
 * reads the same three extras back from its result. The source is always echoed back, while path
 * and uri are kept only when the preview returned RESULT_OK.
 */
package app.imageselect.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.calviren.frame.imageselect.selectpreview.SelectPreviewActivity

class SelectPreviewContract : ActivityResultContract<SelectPreviewRequest, SelectPreviewResult>() {
    override fun createIntent(context: Context, input: SelectPreviewRequest): Intent {
        val intent = Intent(context, SelectPreviewActivity::class.java)
        intent.putExtra("source", input.source)
        intent.putExtra("select_image_path", input.path)
        intent.putExtra("select_image_uri", input.uri)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectPreviewResult {
        // A missing result intent or source extra gives an empty source.
        val source = intent?.getStringExtra("source").orEmpty()
        var path: String? = intent?.getStringExtra("select_image_path")
        val uri = intent?.getStringExtra("select_image_uri")
        if (resultCode != Activity.RESULT_OK) path = null
        return SelectPreviewResult(source, resultCode, path, if (resultCode == Activity.RESULT_OK) uri else null)
    }
}
