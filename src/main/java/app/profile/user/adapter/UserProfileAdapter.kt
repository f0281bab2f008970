/*
 * Binds the profile summary row: the user's country with its flag emoji, the intro text, and an
 * arrow shown only on the viewer's own profile. The country views and the intro views are each
 * shown or hidden as a group, depending on whether that field is non-empty. A click anywhere on
 * the row calls the listener's onProfileClick.
 */
package app.profile.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.profile.binding.ProfileSelectionBinding
import j.m.c.o0.t.listener.ProfileClickListener
import app.profile.user.data.UserProfileData
import app.refresh.gInVisible
import app.ui.view.visible as gVisible
import app.ui.adapter.BindingViewHolder
import app.util.FormatUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.profile.country.manager.getCountryManager
import profile.module.ProfileModule

class UserProfileAdapter(
	private val userId: Long,
	private val userProfileListener: ProfileClickListener
) : ItemViewBinder<UserProfileData, BindingViewHolder<ProfileSelectionBinding>>() {
	override fun onBindViewHolder(holder: BindingViewHolder<ProfileSelectionBinding>, item: UserProfileData) {
		val profile = item.userInfo

		// Both flags are false when userInfo is null, or when the field is null or empty.
		val hasIntro = !(profile?.profile.isNullOrEmpty())
		val hasNation = !(profile?.country.isNullOrEmpty())

		// When userInfo is null, the country and intro views are left as they are.
		profile?.let {
			if (hasNation) {
				holder.binding.locationIcon.isVisible = true
				holder.binding.nationText.isVisible = true
				holder.binding.nationFlagIcon.isVisible = true
				// country is non-null here because hasNation was computed from it. It is passed
				// both to the country manager for the display text and to countryCodeToFlagEmoji
				// for the flag.
				holder.binding.nationText.text = getCountryManager().formatCountry(profile.country!!)
				holder.binding.nationFlagIcon.text = FormatUtils.countryCodeToFlagEmoji(profile.country!!)
			} else {
				holder.binding.locationIcon.isGone = true
				holder.binding.nationText.isGone = true
				holder.binding.nationFlagIcon.isGone = true
			}
			if (hasIntro) {
				holder.binding.introIcon.isVisible = true
				holder.binding.introText.isVisible = true
				holder.binding.introText.text = profile.profile
			} else {
				holder.binding.introIcon.isGone = true
				holder.binding.introText.isGone = true
			}
		}

		if (userId == ProfileModule.getCachedUid()) {
			holder.binding.arrowIcon.gVisible()
		} else {
			holder.binding.arrowIcon.gInVisible()
		}

		holder.binding.root.setOnClickListener {
			userProfileListener.onProfileClick()
		}
	}

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileSelectionBinding> =
		BindingViewHolder(ProfileSelectionBinding.inflate(inflater, parent, false))

}
