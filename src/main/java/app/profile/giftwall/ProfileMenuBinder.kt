/*
 * Binds a profile section header with a title, an optional clickable area, and either a store
 * button or an arrow at the end. Both the click handling and the arrow depend on whether the shown
 * profile is the user's own, which is checked through UserInfoProvider. The section kind is
 * recognised only by comparing the title text with string resources.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.locale.LocaleManager
import app.ui.adapter.BindingViewHolder
import app.profile.binding.ProfileSectionBinding
import app.profile.data.ProfileSectionData
import j.m.c.o0.t.listener.ProfileClickListener
import j.m.c.o0.t.listener.UserInfoProvider
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.profile.R

class ProfileMenuBinder(
    private val userProfileListener: ProfileClickListener,
    private val userInfoListener: UserInfoProvider,
    private val photoClickListener: ProfilePhotoListener
) :
    ItemViewBinder<ProfileSectionData, BindingViewHolder<ProfileSectionBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileSectionBinding> {
        return BindingViewHolder(
            ProfileSectionBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileSectionBinding>, item: ProfileSectionData) {
        holder.binding.apply {
            titleView.text = item.title

            // Only the user's own profile with the profile or photo title gets a handler. The
            // photo title goes to the photo listener and the profile title goes to the profile
            // listener. Every other case clears the handler, so a recycled header does not keep
            // one set for a different title.
            if (userInfoListener.isUserSelf() && (item.title == ResourceUtils.getString(R.string.profile_profile) || item.title == ResourceUtils.getString(R.string.profile_photo))) {
                if (item.title == ResourceUtils.getString(R.string.profile_photo)) {
                    clickArea.setOnClickListener {
                        photoClickListener.onProfilePhotoClick()
                    }
                } else {
                    clickArea.setOnClickListener {
                        userProfileListener.onProfileClick()
                    }
                }
            } else {
                clickArea.setOnClickListener(null)
            }

            when {
                item.showStore -> {
                    storeView.visibility = View.VISIBLE
                    arrowIcon.visibility = View.GONE
                }
                userInfoListener.isUserSelf() && !item.hideArrow -> {
                    arrowIcon.visibility = View.VISIBLE
                    storeView.visibility = View.GONE
                }
                else -> {
                    arrowIcon.visibility = View.GONE
                    storeView.visibility = View.GONE
                }
            }

            // In the right-to-left language, the arrow is turned 180 degrees so it points the
            // other way.
            if (getLanguageManager().currentLanguage() == LocaleManager.CONSTANTS.rtlLanguage()) {
                arrowIcon.rotation = 180f
            }
            // The store click passes item.index and is set on every bind, whether or not the store
            // view is visible.
            storeView.setOnClickListener {
                userProfileListener.onStoreClick(item.index)
            }
        }
    }
}
