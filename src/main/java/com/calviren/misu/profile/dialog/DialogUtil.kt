/*
 * Builds and shows a profile "more actions" menu with a report entry plus either an add-to or a
 * remove-from blacklist entry, chosen by isInBlackList. Choosing report opens a routed report
 * dialog for the uid, with the route and arguments depending on reportType. The blacklist entries
 * hand control back to the caller through addToBlackList and deleteBlackList. Each choice also
 * sends a ProfileMenuStatEvent button-click stat.
 */
package com.calviren.misu.profile.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.resource.ResourceUtils
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonTextActionDialog
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.data.ReportType
import com.calviren.misu.profile.export.R
import com.calviren.misu.profile.stat.ProfileMenuStatEvent

/**
 * The caller owns the blacklist state: the callbacks only signal the choice, and isInBlackList is
 * read once here, so the menu reflects the value at call time.
 */
fun showReportUserActionDialog(fragmentManager: FragmentManager, uid: Long, isInBlackList: Boolean, addToBlackList: () -> Unit, deleteBlackList: () -> Unit,
                               reportType: ReportType, reportFrom: ReportFrom) {
    CommonTextActionDialog.CommonTextActionDialogBuilder()
        .addAction(R.id.key_profile_report, R.string.profile_report)
        .apply {
            // Exactly one blacklist entry is added, so the menu always has two entries: report
            // first, then the blacklist toggle.
            if (isInBlackList) {
                addAction(R.id.key_profile_remove_blacklist, R.string.profile_remove_black_list)
            } else {
                addAction(R.id.key_profile_add_blacklist, R.string.profile_add_to_black_list)
            }
        }
        .setListener(object : CommonTextActionDialog.CommonTextActionListener {
            override fun onActionSelected(key: Int) {
                when(key) {
                    // The stat below is reported for whichever report type was passed, including
                    // types that open no dialog.
                    R.id.key_profile_report -> {// 举报
                        when(reportType) {
                            ReportType.IM_CHAT -> {
                                (Router.newTarget("/im_report") as BaseDialogFragment?)?.apply {
                                    arguments = Bundle().apply {
                                        putLong("extra_uid", uid)
                                    }
                                    show(fragmentManager)
                                }
                            }
                            ReportType.OTHER -> {
                                (Router.newTarget("/common_report") as BaseDialogFragment?)?.apply {
                                    arguments = Bundle().apply {
                                        putLong("extra_uid", uid)
                                        // Only this route gets the report source, sent as
                                        // reportFrom.scene; the IM chat route receives just the
                                        // uid.
                                        putInt("extra_report_from", reportFrom.scene)
                                    }
                                    show(fragmentManager)
                                }
                            }
                            else -> {}
                        }
                        ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                            it.btnStat.set(ProfileMenuStatEvent.Btn.REPORT)
                        }.report()
                    }

                    // 加入黑名单
                    R.id.key_profile_add_blacklist -> {
                        // The stat is sent before the confirmation appears, so it counts the menu
                        // tap even if the user then cancels.
                        ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                            it.btnStat.set(ProfileMenuStatEvent.Btn.ADD_BLOCKED_LIST)
                        }.report()

                        CommonDialog.Builder()
                            .setTitle(ResourceUtils.getString(R.string.profile_add_black_confirm_title))
                            .setMessage(ResourceUtils.getString(R.string.profile_add_black_confirm))
                            .setOnPositive { addToBlackList() }
                            .setOnNegative { }
                            .setDismissAfterClick(true)
                            .build()
                            .show(fragmentManager, "AddBlackListConfirm")
                    }
                    // 移出黑名单
                    R.id.key_profile_remove_blacklist -> {
                        // Removal has no confirmation step: the callback fires at once, then the
                        // stat is reported.
                        deleteBlackList()
                        ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                            it.btnStat.set(ProfileMenuStatEvent.Btn.REMOVE_BLOCKED_LIST)
                        }.report()
                    }
                }
            }
        })
        .build()
        .show(fragmentManager, "ProfileMoreActionDialog")
}
