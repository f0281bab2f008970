/*
 * A bottom-sheet dialog where the user picks profile tags, grouped by tag class, with at most
 * eight selected in total. loadData fetches every class for the cached uid and adds one
 * TagClassLayout per class. Each selection change recounts all layouts, updates the title and
 * locks or unlocks selection. confirm gathers the selected ids per class and saves them, closing
 * the dialog on success.
 */
package com.calviren.misu.profile.tags

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.result.Result2
import app.route.Router
import tags.callback.TagsSelectionListener
import app.ui.toast.showFailure
import app.resource.ResourceUtils
import app.profile.binding.EditTagsDialogBinding
import profile.module.ProfileModule
import app.profile.viewmodel2.ProfileViewModelFactory
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.commonui.widget.tags.TagsLayout
import com.calviren.misu.profile.tags.view.TagClassLayout
import com.calviren.misu.profile.tags.viewmodel.UserTagsViewModel

class UserTagsEditFragment : BottomDialogFragment(com.calviren.misu.profile.R.layout.profile_fragment_user_tags_edit) {

    /**
     * The binder fills this from the extra_from argument. The value 1 hides the close button,
     * shows the tip and blocks dismissal by back press or outside touch.
     */
    var from: Int? = 0

    private val binding: EditTagsDialogBinding by viewBinding { EditTagsDialogBinding.bind(it) }

    /**
     * Two thirds of the screen height, using integer division, e.g. 1920 * 2 / 3 = 1280 px.
     */
    override fun getHeight(): Int =
        DisplayUtils.getScreenHeight() * 2 / 3

    override fun getCancelable(): Boolean =
        from != 1

    override fun getCanceledOnTouchOutside(): Boolean = from != 1

    private val userTagsViewModel: UserTagsViewModel by activityViewModels { ProfileViewModelFactory() }

    /**
     * Holds one layout per tag class, in load order. confirm and showSelectTags read this list
     * rather than the container's child views.
     */
    private val tagsClassLayouts : MutableList<TagClassLayout> = mutableListOf()

    companion object {
        private const val MAX_TAGS_CAN_SELECT = 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bindObject(this)
    }

    override fun initViews() {
        super.initViews()

        if (from == 1) {
            binding.closeButton.visibility = View.GONE
            binding.editTagsTip.visibility = View.VISIBLE
        }

        binding.closeButton.setOnClickListener { dismiss() }

        binding.confirmButton.setOnClickListener { confirm() }
    }

    private fun confirm() {
        val tagsMap = hashMapOf<Long, List<Long>>()
        tagsClassLayouts.forEach {
            // One map entry per class id; a repeated class id keeps the later list. The !! throws
            // if a layout has no class set. Layouts added in loadData always get one.
            tagsMap[it.labelClass!!.classId] = it.getAllSelectLabelIds()
        }
        // Each tap registers a fresh observer on a new call's result.
        userTagsViewModel.setUserTags(tagsMap).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    dismiss()
                }
                is Result2.Failure -> {
                    showFailure(result)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()

        // Each successful result appends layouts. The container and list are not emptied first.
        userTagsViewModel.getUserAllTags(uid = ProfileModule.cachedUid).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    result.data.forEach { labelClass ->
                        val tagClassLayout = TagClassLayout(requireContext())
                        // Any selection change within any class triggers a recount across all
                        // classes.
                        tagClassLayout.setSelectTagsListener(object : TagsSelectionListener {
                            override fun onTagsSelected(selectTags: List<TagsLayout.Tag>) {
                                showSelectTags()
                            }
                        })
                        binding.tagsContainer.addView(tagClassLayout)
                        tagsClassLayouts.add(tagClassLayout)
                        tagClassLayout.setUserLabelClass(labelClass)
                    }
                    // Sets the initial count and lock state for tags that arrive already selected.
                    showSelectTags()
                }
                is Result2.Failure -> {
                    showFailure(result)
                }
            }
        }
    }

    private fun showSelectTags() {
        val selectTags = mutableListOf<Long>()
        tagsClassLayouts.forEach { tagsClassLayout ->
            selectTags.addAll(tagsClassLayout.getAllSelectLabelIds())
        }
        val selectSize = selectTags.size
        // The cap is on the total across classes, e.g. 5 + 3 selected = 8 locks every class.
        // Dropping back to 7 unlocks all.
        if (selectSize == MAX_TAGS_CAN_SELECT) {
            tagsClassLayouts.forEach { tagsClassLayout -> tagsClassLayout.setCanSelect(false) }
        } else {
            tagsClassLayouts.forEach { tagsClassLayout -> tagsClassLayout.setCanSelect(true) }
        }
        // The title shows the total, passed as the format argument.
        binding.editTagsTitle.text = ResourceUtils.getString(com.calviren.misu.profile.R.string.profile_edit_select_tags, selectSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to layouts belonging to the destroyed view, so a rebuilt view starts
        // from an empty list.
        tagsClassLayouts.clear()
    }
}
