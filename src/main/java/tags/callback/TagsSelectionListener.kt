package tags.callback

import com.calviren.frame.commonui.widget.tags.TagsLayout

/**
 * Tags选择回调
 *
 */
interface TagsSelectionListener {
    /**
     * 回调用户选择的Tags
     *
     * @param chooseTags 选中的Tags
     */
    fun onTagsSelected(chooseTags: List<TagsLayout.Tag>)
}
