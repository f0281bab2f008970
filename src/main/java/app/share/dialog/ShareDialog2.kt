/*
 * Contract for a share dialog: accept a result callback, then show.
 */
package app.share.dialog

import androidx.fragment.app.FragmentManager
import app.share.ShareListener

interface ShareDialog2 {
    fun setShareCallBack(shareCallback: ShareListener?)
    fun show(manager: FragmentManager)
}
