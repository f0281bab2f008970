/*
 * Binds the extra user-info row: the country name with its flag and the intro text. Each part is
 * shown only when its value is non-empty. A null userInfo leaves the row's views unchanged.
 */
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

class UserInfoBinder : ItemViewBinder<ProfileMoreInfoData, BindingViewHolder<ProfileMoreInfoBinding>>()  {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileMoreInfoBinding> {
        return BindingViewHolder(ProfileMoreInfoBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileMoreInfoBinding>, item: ProfileMoreInfoData) {
        val userInfo = item.userInfo
        // Both flags are false when userInfo is null, because the safe call yields null and null
        // counts as empty.
        val hasIntro = !userInfo?.profile.isNullOrEmpty()
        val hasNation = !userInfo?.country.isNullOrEmpty()
        // A null userInfo returns before any view is changed.
        if (userInfo == null) {
            return
        }

        holder.binding.apply {
            if (hasNation) {
                ivLocation.visibility = View.VISIBLE
                tvNation.visibility = View.VISIBLE
                ivNationFlag.visibility = View.VISIBLE
                // The non-null assertions rely on hasNation, which is true only when country is
                // non-null and non-empty. The same country code is formatted as a name and also
                // converted into a flag emoji shown as text.
                tvNation.text = getCountryManager().formatCountry(userInfo.country!!)
                ivNationFlag.text = FormatUtils.countryCodeToFlagEmoji(userInfo.country!!)
            } else {
                ivLocation.visibility = View.GONE
                tvNation.visibility = View.GONE
                ivNationFlag.visibility = View.GONE
            }
            // The intro icon and text are shown only when the profile text is non-null and
            // non-empty.
            if (hasIntro) {
                ivIntro.visibility = View.VISIBLE
                tvIntro.visibility = View.VISIBLE
                tvIntro.text = userInfo.profile
            } else {
                ivIntro.visibility = View.GONE
                tvIntro.visibility = View.GONE
            }
        }

    }
}
