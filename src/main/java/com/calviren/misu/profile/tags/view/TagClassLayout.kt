/*
 * Shows one label class as a header text above a selectable tag grid, inflating its layout into
 * itself when constructed. Callers fill it through setUserLabelClass, which turns each label into
 * a TagsLayout.Tag and marks it selected when its id is in the class's selectLabels. The current
 * choice is read back as ids through getAllSelectLabelIds.
 */
package com.calviren.misu.profile.tags.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calviren.frame.commonui.widget.tags.TagsLayout
import app.profile.binding.TagClassBinding
import app.profile.label.UserLabelClass
import tags.callback.TagsSelectionListener

class TagClassLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is attached to this view at construction, so every other member can use the
     * child views right away.
     */
    val binding: TagClassBinding = TagClassBinding.inflate(LayoutInflater.from(context), this, true)

    var labelClass: UserLabelClass? = null

    fun getAllSelectLabelIds(): List<Long> {
        return binding.tagsLayout.allSelectTags.map { it.id }
    }

    fun setCanSelect(canSelect: Boolean) {
        binding.tagsLayout.canSelect = canSelect
    }

    fun setSelectTagsListener(l: TagsSelectionListener) {
        binding.tagsLayout.selectTagsListener = l
    }

    fun setUserLabelClass(userLabelClass: UserLabelClass) {
        labelClass = userLabelClass
        binding.icon.setImageUrl(userLabelClass.classIcon)
        binding.icon.visibility = View.GONE
        binding.text.text = userLabelClass.className
        // Preselection comes from selectLabels; for example, labels 1, 2 and 3 with selectLabels
        // [2] leave only tag 2 selected.
        binding.tagsLayout.setTags(userLabelClass.labels.map {
            TagsLayout.Tag(
                it.labelId,
                it.icon,
                it.labelName,
                userLabelClass.selectLabels.contains(it.labelId)
            )
        })
    }
}
