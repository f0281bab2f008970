package app.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Checks and asks for runtime permissions on behalf of an activity.
 */
class PermissionRequester(private val activity: FragmentActivity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Nothing is asked until the request is subscribed to.
     */
    fun request(vararg permissions: String): PermissionRequest = PermissionRequest(this, activity, permissions)
}

/**
 * One pending permission request: subscribing reports true when every permission is granted
 * (at once when all already are, else after the system dialog), false otherwise.
 */
class PermissionRequest(
    private val requester: PermissionRequester,
    private val activity: FragmentActivity,
    private val permissions: Array<out String>,
) {
    fun subscribe(onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit = {}) {
        try {
            if (permissions.all { requester.isGranted(it) }) {
                onResult(true)
                return
            }
            val fragment = PermissionFragment()
            fragment.onResult = onResult
            activity.supportFragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitNow()
            @Suppress("DEPRECATION")
            fragment.requestPermissions(permissions.toList().toTypedArray(), PermissionFragment.REQUEST_CODE)
        } catch (e: Exception) {
            onError(e)
        }
    }
}

/**
 * Headless fragment that receives the permission result and removes itself.
 */
class PermissionFragment : Fragment() {
    internal var onResult: ((Boolean) -> Unit)? = null

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        onResult?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        onResult = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "permission_requester"
        const val REQUEST_CODE = 0x70
    }
}
