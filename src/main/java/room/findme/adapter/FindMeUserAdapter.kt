/*
 * Binds each find-me user entry to a row with tail-light badges, avatar, a name with a VIP
 * gradient and a gender icon, and sends taps on the join button and the avatar to the two
 * callbacks passed in, with the user's uid.
 */
package room.findme.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.view.SvipViewHelper.applyNameGradient
import app.room.binding.FindMeUserItemBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.R
import com.calviren.misu.profile.data.Gender
import room.findme.data.FindMeListUserItem

/**
 * Both callbacks receive the entry's uid and are never called when it is null.
 */
class FindMeUserAdapter(
    val onJoinClick: (Long) -> Unit,
    val onAvatarClick: (Long) -> Unit
) : ItemViewBinder<FindMeListUserItem, FindMeUserAdapter.UserViewHolder>() {

    override fun onBindViewHolder(
        holder: UserViewHolder,
        item: FindMeListUserItem
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UserViewHolder {
        return UserViewHolder(FindMeUserItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Inner so that bind can reach the adapter's callbacks.
     */
    inner class UserViewHolder(binding: FindMeUserItemBinding) :
        BindingViewHolder<FindMeUserItemBinding>(binding) {
        fun bind(
            item: FindMeListUserItem
        ) {
            binding.tailLightView.setVipLevel(item.vipLevel)
                .setSvipLevel(item.svipLevel)
                .setLevel(item.level)
                .setFamily(item.familyTaillight, item.familyTaillightUrl)
                .setGameType(item.roomType)
                .setCrownVisible(item.isNew)
            binding.avatar.setImageUrl(item.url)
            binding.nameTv.text = item.name.orEmpty()
            applyNameGradient(item.svipLevel, item.vipLevel, binding.nameTv)
            // gender is matched against the raw values of Gender.FEMALE and Gender.MALE; any other
            // value hides the icon, so a reused row doesn't keep the previous user's icon.
            when(item.gender) {
                Gender.FEMALE.gender -> {
                    binding.genderIcon.setImageResource(R.drawable.ic_gender_female)
                    binding.genderIcon.visibility = View.VISIBLE
                }
                Gender.MALE.gender -> {
                    binding.genderIcon.setImageResource(R.drawable.ic_gender_male)
                    binding.genderIcon.visibility = View.VISIBLE
                }
                else -> {
                    binding.genderIcon.visibility = View.GONE
                }
            }
            binding.joinTv.setOnClickListener {
                // A null uid turns the tap into a no-op instead of passing some placeholder id.
                onJoinClick(item.uid ?: return@setOnClickListener)
            }
            binding.avatar.setOnClickListener {
                onAvatarClick(item.uid ?: return@setOnClickListener)
            }
        }
    }
}
