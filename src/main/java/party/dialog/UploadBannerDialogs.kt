/*
 * Shows a two-action sheet for choosing a banner image: a size entry added with a false flag, and
 * an album entry. Only the album choice runs the caller's callback.
 */
package party.dialog

import androidx.fragment.app.FragmentManager
import com.calviren.frame.commonui.dialogfragment.CommonTextActionDialog
import com.calviren.misu.party.R

fun showUploadBannerDialog(fragmentManager: FragmentManager, onAlbumClick: () -> Unit) {
    CommonTextActionDialog.CommonTextActionDialogBuilder()
        .addAction(R.id.key_banner_size, com.calviren.misu.party.R.string.party_banner_size, false)
        .addAction(R.id.key_album, com.calviren.misu.party.R.string.party_album)
        .setListener(object : CommonTextActionDialog.CommonTextActionListener {
            override fun onActionSelected(actionId: Int) {
                // Choosing the banner size action does nothing here.
                if (actionId == R.id.key_album) {
                    onAlbumClick()
                }
            }
        })
        .build()
        .show(fragmentManager, "UploadBannerDialog")
}
