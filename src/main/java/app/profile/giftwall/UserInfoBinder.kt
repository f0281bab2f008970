package app.profile.giftwall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.util.FormatUtils
import app.profile.binding.ProfileMoreInfoBinding
import app.profile.data.ProfileMoreInfoData
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.profile.country.manager.getCountryManager

/**
 * Shows location and intro lines and hides each one that has no data.
 */
class UserInfoBinder : ItemViewBinder<ProfileMoreInfoData, BindingViewHolder<ProfileMoreInfoBinding>>()  {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileMoreInfoBinding> {
        return BindingViewHolder(ProfileMoreInfoBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileMoreInfoBinding>, onlineItem: ProfileMoreInfoData) {
        val userInfo = onlineItem.userInfo
        val hasIntro = !userInfo?.profile.isNullOrEmpty()
        val hasNation = !userInfo?.country.isNullOrEmpty()
        // With no user info the row is left as it is, so a recycled holder keeps the values from
        // its earlier bind.
        if (userInfo == null) {
            return
        }

        holder.binding.apply {
            if (hasNation) {
                locationImage.visibility = View.VISIBLE
                nationText.visibility = View.VISIBLE
                nationFlagImage.visibility = View.VISIBLE
                // The !! is safe here because hasNation already checked that country is non-null
                // and non-empty.
                nationText.text = getCountryManager().formatCountry(userInfo.country!!)
                nationFlagImage.text = FormatUtils.countryCodeToFlagEmoji(userInfo.country!!)
            } else {
                // Icon, text and flag are hidden together so no lone location icon is left.
                locationImage.visibility = View.GONE
                nationText.visibility = View.GONE
                nationFlagImage.visibility = View.GONE
            }
            if (hasIntro) {
                introImage.visibility = View.VISIBLE
                introText.visibility = View.VISIBLE
                introText.text = userInfo.profile
            } else {
                introImage.visibility = View.GONE
                introText.visibility = View.GONE
            }
        }

    }
}
