/*
 * Shows the room rank rules in a shared tips dialog. The title, button label and rules text come
 * from string resources. The single button only closes the dialog.
 */
package app.rank.dialog

import androidx.fragment.app.FragmentManager
import app.resource.ResourceUtils
import com.calviren.frame.commonui.dialogfragment.CommonTipsDialog
import com.calviren.misu.R

object RoomRankRulesDialog {
    @JvmStatic
    fun showRulesDialog(fragmentManager: FragmentManager) {
        CommonTipsDialog.Builder().apply {
            setTitle(ResourceUtils.getString(R.string.common_rules))
            setButtonText(ResourceUtils.getString(R.string.commonui_got_it))
            setContent(ResourceUtils.getString(com.calviren.misu.rank.R.string.room_rank_rules))
            setContentGravity(3)
            setOnButtonClickListener(object : CommonTipsDialog.OnButtonClickListener {
                // Dismisses the dialog and does nothing else.
                override fun onClick(dialog: CommonTipsDialog) {
                    dialog.dismiss()
                }
            })
        }
            .build()
            .show(fragmentManager, "showRoomRankRulesDialog")
    }
}
