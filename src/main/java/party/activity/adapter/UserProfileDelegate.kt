/*
 * Fills a subscriber row with the avatar, level, styled name, age and gender badge and verified
 * mark, and opens that user's profile when the row is tapped. Each bind sets the views in both
 * branches, so a recycled row never keeps state from the previous user.
 */
package party.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.route.Router
import app.ui.view.ViewUtils
import app.ui.adapter.BindingViewHolder
import app.util.UiHelper
import app.level.view.SvipViewHelper
import app.party.binding.PartySubscriberBinding
import app.party.module.model.PartySubscriberItem
import com.calviren.misu.R
import com.calviren.misu.profile.data.Gender
import com.drakeet.multitype.ItemViewBinder

class UserProfileDelegate : ItemViewBinder<PartySubscriberItem, BindingViewHolder<PartySubscriberBinding>>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartySubscriberBinding> {
        return BindingViewHolder(PartySubscriberBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PartySubscriberBinding>, item: PartySubscriberItem) {
        holder.binding.ivAvatar.setImageUrl(item.userInfo.url)
        holder.binding.levelView.bindLevel(item.userInfo.level)
        holder.binding.tvName.text = item.userInfo.name
        SvipViewHelper.applyNameGradient(item.userInfo.svipLevel, item.userInfo.vipLevel, holder.binding.tvName)

        // A birthday of zero or less counts as unknown and leaves the badge text blank, but the
        // gender background and icon below are still applied.
        if (item.userInfo.birthday > 0) {
            holder.binding.tvAgeSex.text = UiHelper.calculateAge(item.userInfo.birthday).toString()
        } else {
            holder.binding.tvAgeSex.text = ""
        }
        // Any gender value other than the female one, including unset values, gets the male
        // background and icon.
        if (item.userInfo.gender == Gender.FEMALE.gender) {
            holder.binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_female_bg)
            UiHelper.setDrawableAtStart(holder.binding.tvAgeSex, R.drawable.common_female_ic)
        } else {
            holder.binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_male_bg)
            UiHelper.setDrawableAtStart(holder.binding.tvAgeSex, R.drawable.common_male_ic)
        }

        // The listener is replaced on every bind, so a tap always uses the item currently bound to
        // this row.
        holder.binding.root.setOnClickListener { view ->
            openUserProfile(item, view)
        }

        // Only zero hides the verified mark; any other value shows it.
        if (item.userInfo.approvalHost == 0) {
            holder.binding.ivVerified.visibility = View.GONE
        } else {
            holder.binding.ivVerified.visibility = View.VISIBLE
        }
    }
    
    private fun openUserProfile(item: PartySubscriberItem, view: View) {
        // If no activity can be found from the tapped view, the tap is ignored and no navigation
        // happens.
        val activity = ViewUtils.findActivity(view) ?: return
        Router.build(activity, "/userProfile")
            .withLong("extra_uid", item.userInfo.uid)
            .navigate()
    }
}
