/*
 * Binds the profile tags section. When there are no tags it shows an edit prompt; otherwise it
 * shows the tag list. On the user's own profile it also shows an arrow and forwards taps on the
 * section to the tags listener.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.profile.binding.ProfileTagsBinding
import app.profile.data.ProfileTagsData
import j.m.c.o0.t.listener.TagsClickListener
import j.m.c.o0.t.listener.UserInfoProvider
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.commonui.widget.tags.TagsLayout

class TagsBinder(
    private val tagsListener: TagsClickListener,
    private val userInfoListener: UserInfoProvider
) :
    ItemViewBinder<ProfileTagsData, BindingViewHolder<ProfileTagsBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileTagsBinding> {
        return BindingViewHolder(
            ProfileTagsBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileTagsBinding>, item: ProfileTagsData) {
        holder.binding.apply {
            // An empty tag list shows the edit layout in place of the tags.
            if (item.tags.isEmpty()) {
                editTagsLayout.visibility = View.VISIBLE
                tagsLayout.visibility = View.GONE
            } else {
                editTagsLayout.visibility = View.GONE
                tagsLayout.visibility = View.VISIBLE
                // Each tag is copied into a TagsLayout.Tag from its labelId, icon and labelName,
                // keeping the same order. For example, three tags give three Tag entries.
                val data = mutableListOf<TagsLayout.Tag>()
                item.tags.forEach {
                    data.add(
                        TagsLayout.Tag(
                            it.labelId,
                            it.icon,
                            it.labelName
                        )
                    )
                }
                tagsLayout.setTags(data)
            }

            // The own-profile check is read once and then used for both the arrow and the click
            // handler.
            val isSelf = userInfoListener.isUserSelf()
            if (isSelf) {
                arrowIcon.visibility = View.VISIBLE
            } else {
                arrowIcon.visibility = View.GONE
            }

            if (isSelf) {
                // A tap calls tagsListener.onTagsClick. This handler is set only when the profile
                // is the user's own.
                root.setOnClickListener {
                    tagsListener.onTagsClick()
                }
            }
        }
    }
}
