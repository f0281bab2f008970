/*
 * Shows a list of the parts of a profile that can be reported, with one chevron row per part, all
 * the same height. Tapping a row calls the activity-scoped ReportViewModel with the matching
 * ReportType. Most rows go to goSelectReason, IM chat goes to toChatReport, and the photo row
 * first checks the user's photo wall, then calls toPhotoReport or shows a toast. The rows appear
 * in the order they are added to the section, not the order they are created.
 */
package com.calviren.misu.profile.report

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.util.DisplayUtils
import app.ui.toast.showToastResWithDuration
import app.resource.ResourceUtils
import app.profile.viewmodel2.ProfileViewModelFactory
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.data.json.froJsonErrorNull
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.ReportType
import app.profile.binding.ReportTypeBinding
import com.calviren.misu.profile.viewmodel.ReportViewModel

class SelectReportTypeFragment : BaseFragment(R.layout.profile_fragment_select_report_type) {

    /**
     * This instance is scoped to the host activity, so it is shared with fragments that use
     * activityViewModels on that activity. SelectReportReasonFragment uses viewModels, so it gets
     * its own separate instance.
     */
    private val reportViewModel: ReportViewModel by activityViewModels { ProfileViewModelFactory() }

    private val binding: ReportTypeBinding by FragmentViewBindings.viewBinding(
        this,
        ReportTypeBinding::bind
    )

    /**
     * Builds a row with only a title and the given height, with no icon or detail text and a
     * chevron accessory.
     */
    private fun getCommonListItemView(titleRes: Int, height: Int): QMUICommonListItemView {
        return binding.reportTypeListView.createItemView(
            null, ResourceUtils.getString(titleRes),
            null, QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height,
        )
    }

    override fun initViews() {
        super.initViews()
        // If the fragment has no activity, the section is never built and the list stays empty.
        activity?.also {
            // Converts a 52dp row height to pixels once, and all seven rows share it.
            val height = DisplayUtils.dp2px(52f)
            val avatar = getCommonListItemView(R.string.profile_avatar, height)
            val roomCover = getCommonListItemView(R.string.profile_room_cover, height)
            val photo = getCommonListItemView(R.string.profile_profile_photo, height)
            val personalNote = getCommonListItemView(R.string.profile_person_note, height)
            val imChat = getCommonListItemView(R.string.profile_im_chat, height)
            val roomChat = getCommonListItemView(R.string.profile_room_chat, height)
            val nickName = getCommonListItemView(R.string.profile_nickname, height)
            // Display order: room chat, IM chat, avatar, room cover, profile photo, personal note,
            // nickname.
            QMUIGroupListView.newSection(it)
                .addItemView(roomChat) { reportViewModel.goSelectReason(ReportType.ROOM_CHAT) }
                .addItemView(imChat) { reportViewModel.toChatReport(ReportType.IM_CHAT) }
                .addItemView(avatar) { reportViewModel.goSelectReason(ReportType.AVATAR) }
                .addItemView(roomCover) { reportViewModel.goSelectReason(ReportType.ROOM_COVER) }
                .addItemView(photo) {
                    val userInfo = reportViewModel.userInfo
                    // photoWall is a JSON string; a missing userInfo passes null through the safe
                    // call.
                    val photoList = userInfo?.photoWall.froJsonErrorNull<List<String>>()
                    // A null or empty list shows a toast instead of opening the photo report, so
                    // that report is never opened with no photos to pick from.
                    if (photoList.isNullOrEmpty()) {
                        showToastResWithDuration(R.string.profile_photo_wall_empty, Toast.LENGTH_SHORT)
                    } else {
                        reportViewModel.toPhotoReport(ReportType.PROFILE_PHOTO)
                    }
                }
                .addItemView(personalNote) { reportViewModel.goSelectReason(ReportType.PERSONAL_NOTE) }
                .addItemView(nickName) { reportViewModel.goSelectReason(ReportType.NICK_NAME) }
                .setUseDefaultTitleIfNone(false)
                .setUseTitleViewForSectionSpace(false)
                .addTo(binding.reportTypeListView)
        }
    }

    companion object {
        /**
         * Returns a new instance; this fragment reads no arguments.
         */
        fun create(): SelectReportTypeFragment {
            return SelectReportTypeFragment()
        }
    }

}
