/*
 * Contract for handling forwarded activity results and for starting an update check on an
 * activity.
 */
package activity.result

import android.content.Intent
import androidx.fragment.app.FragmentActivity

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun startUpdateCheck(title: String, desc: String, isForce: Boolean, activity: FragmentActivity)
}
