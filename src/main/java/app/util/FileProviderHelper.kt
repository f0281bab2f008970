package app.util

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileProviderHelper {

    fun getFileUri(context: Context, file: File?): Uri? {
        return file?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(file)
            } else {
                getFileUriApi24(context, file)
            }
        }
    }

    fun getFileUriApi24(context: Context, file: File?): Uri? {
        return file?.let {
            // The authority is the package name plus a fixed suffix. A provider with that
            // authority must be declared, or getUriForFile throws.
            FileProvider.getUriForFile(context, context.packageName + ".android7.fileprovider", file)
        }
    }
}
