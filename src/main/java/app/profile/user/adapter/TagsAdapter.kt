/*
 * Binds a user's tag section, showing an edit prompt when there are no tags and the tag chips
 * otherwise. Each UserLabel is converted into a TagsLayout.Tag built from its labelId, icon and
 * labelName. On the viewer's own profile the arrow is shown and a click on the row calls
 * TagsClickListener.onTagsClick.
 */
package app.profile.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.profile.binding.UserTagsSelectionBinding
import j.m.c.o0.t.listener.TagsClickListener
import app.profile.user.data.UserTagsData
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.commonui.widget.tags.TagsLayout
import profile.module.ProfileModule

class TagsAdapter(
	private val userId: Long,
	private val listener: TagsClickListener
) : ItemViewBinder<UserTagsData, BindingViewHolder<UserTagsSelectionBinding>>() {

	override fun onBindViewHolder(holder: BindingViewHolder<UserTagsSelectionBinding>, item: UserTagsData) {
		val binding = holder.binding

		// Empty tags show editTagsLayout and hide tagsLayout; non-empty tags do the reverse.
		if (item.tags.isEmpty()) {
			binding.editTagsLayout.visibility = View.VISIBLE
			binding.tagsLayout.visibility = View.GONE
		} else {
			binding.editTagsLayout.visibility = View.GONE
			binding.tagsLayout.visibility = View.VISIBLE

			val tags = item.tags.map {
				TagsLayout.Tag(
					it.labelId, it.icon, it.labelName
				)
			}
			binding.tagsLayout.setTags(tags)
		}

		// It is the viewer's own profile when userId equals the cached uid.
		val isSelf = userId == ProfileModule.getCachedUid()

		binding.arrowIcon.isVisible = isSelf

		if (isSelf) {
			binding.root.setOnClickListener {
				listener.onTagsClick()
			}
		}
	}

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<UserTagsSelectionBinding> =
		BindingViewHolder(UserTagsSelectionBinding.inflate(inflater, parent, false))

}
