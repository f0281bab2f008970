/*
 * Lists the reported user's photo-wall images as checkable choices, with the first one
 * preselected, and passes the chosen URLs to goSelectReason as a profile-photo report. The view
 * model is shared with the hosting activity, so its userInfo must already be set when initViews
 * runs; otherwise no images are listed. The listener replaces choiceImageUrlList on every change,
 * and the report button sends whatever that list holds at the time of the click.
 */
package com.calviren.misu.profile.report

import androidx.fragment.app.activityViewModels
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.widget.choice.ImageChoiceListener
import app.widget.choice.ImageChoiceModel
import app.profile.viewmodel2.ProfileViewModelFactory
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.data.json.froJsonErrorNull
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.ReportType
import app.profile.binding.ReportChoiceBinding
import com.calviren.misu.profile.viewmodel.ReportViewModel

class SelectReportPhotoFragment : BaseFragment(R.layout.profile_fragment_select_report_photo) {

    companion object {
        fun create(): SelectReportPhotoFragment {
            return SelectReportPhotoFragment()
        }
    }

    /**
     * Scoped to the activity, so this fragment reads the same userInfo and reports through the
     * same goSelectReason as the activity's other report screens.
     */
    private val reportViewModel: ReportViewModel by activityViewModels {
        ProfileViewModelFactory()
    }

    private val binding: ReportChoiceBinding by FragmentViewBindings.viewBinding(this, ReportChoiceBinding::bind)

    private var imageList = ArrayList<ImageChoiceModel>()

    private var choiceImageUrlList = ArrayList<String>()

    override fun initViews() {
        super.initViews()
        // Both lists are cleared first so that rebuilding the views on the same instance does not
        // duplicate entries.
        imageList.clear()
        choiceImageUrlList.clear()
        reportViewModel.userInfo?.let {
            // photoWall is parsed as a JSON list of URLs; a null result leaves no images and no
            // preselection.
            val photoWallImageList = it.photoWall.froJsonErrorNull<List<String>>()
            // the first photo is preselected
            photoWallImageList?.firstOrNull()?.let { imageUrl ->
                choiceImageUrlList.add(imageUrl)
            }
            photoWallImageList?.forEachIndexed { index, url ->
                imageList.add(ImageChoiceModel(index, url, isCheck = index == 0))
            }
        }
        binding.rvChoice.setChoiceModelList(imageList)
        binding.rvChoice.onCheckChangeListener = object : ImageChoiceListener {
            override fun onImageChoicesChanged(chosenModelList: List<ImageChoiceModel>) {
                // Enabled only while at least one image is chosen.
                binding.btnReport.isEnabled = chosenModelList.isNotEmpty()
                choiceImageUrlList = chosenModelList.map {
                    it.url
                }.toCollection(ArrayList())
            }

        }
        binding.btnReport.setOnClickListener {
            // Without any change by the user, this sends only the first photo, or an empty list
            // when there are no photos.
            reportViewModel.goSelectReason(ReportType.PROFILE_PHOTO, choiceImageUrlList)
        }
    }

}
