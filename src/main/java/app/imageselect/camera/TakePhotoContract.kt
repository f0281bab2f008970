/*
 * Launches the system camera so the photo is written to the file given in the input. Only the
 * result code is reported back; the returned intent is ignored, and the caller reads the photo
 * from that file itself.
 */
package app.imageselect.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.calviren.frame.util.AppUtil
import app.util.FileProviderHelper

class TakePhotoContract : ActivityResultContract<TakePhotoInput, TakePhotoResult>() {
    override fun createIntent(context: Context, input: TakePhotoInput): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When external storage is not mounted, a fixed content Uri is passed as the output
        // instead of the input file.
        val uri = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            FileProviderHelper.getFileUri(AppUtil.appContext, input.file)
        } else {
            Uri.parse("content://eu.janmuller.android.simplecropimage.example/")
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.putExtra("return-data", true)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): TakePhotoResult {
        return TakePhotoResult(resultCode)
    }
}
