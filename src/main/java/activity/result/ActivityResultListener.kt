package activity.result

import android.content.Intent

/**
 * Receives activity results; data is null when the result carries no Intent.
 */
interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
