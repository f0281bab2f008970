/*
 * Starts one of two clipping activities for a ClipImageRequest. The request's clip padding,
 * width-to-height ratio, quality flag, input and output paths are passed as intent extras. The
 * reply intent is ignored and only the result code is kept.
 */
package app.imageselect.clip

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.calviren.frame.imageselect.clip.ClipImageActivity
import com.calviren.frame.imageselect.clip.PhotoClipImageActivity

class ClipImageContract : ActivityResultContract<ClipImageRequest, ClipImageResult>() {
    override fun createIntent(context: Context, input: ClipImageRequest): Intent {
        // isPhotoClip selects the activity and is also sent as the extra_photo_clip extra.
        val clipClass =
            if (input.isPhotoClip) PhotoClipImageActivity::class.java else ClipImageActivity::class.java
        return Intent(context, clipClass).apply {
            putExtra(
                "horizontal_padding",
                input.clipParamData.clipViewHorizontalPadding
            )
            putExtra(
                "width_height_ratio",
                input.clipParamData.clipWidthHeightRatio
            )
            putExtra("image_path", input.inputPath)
            putExtra("output_image_path", input.outputPath)
            putExtra(
                "extra_high_quality",
                input.clipParamData.useHighQuality
            )
            putExtra("extra_photo_clip", input.isPhotoClip)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ClipImageResult {
        // The intent argument is not read, so a null reply intent still gives a result.
        return ClipImageResult(resultCode)
    }
}
