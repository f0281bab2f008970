/*
 * Binds one room rank row. It fills the avatar, gender icon, rank text, avatar frame, gradient
 * name, coin icon, score, level tail light and click handler from a `RoomRankListItemData`. The
 * companion helpers choose icons from gender and rank type values. `onCreateViewHolder` inflates
 * `RankSelfBinding` for each holder, and `onBindViewHolder` then writes every field of the row.
 * Because holders are recycled, a field must be set in every branch, or it keeps the value from
 * the row it showed before.
 */
package app.rank.data

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.level.view.SvipViewHelper
import app.locale.LocaleManager
import app.rank.binding.RankSelfBinding
import app.rank.listener.RankMemberListener
import app.ui.adapter.BindingViewHolder
import app.util.applyGradient
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.rank.R
import com.calviren.misu.rank.ranklist.RoomRankType
import com.drakeet.multitype.ItemViewBinder

class RankItemAdapter(private val coinType: Int?, private val listener: RankMemberListener) :
    ItemViewBinder<RoomRankListItemData, BindingViewHolder<RankSelfBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RankSelfBinding>, item: RoomRankListItemData) {
        val userInfo = item.userInfo
        holder.binding.avatar.setImageUrl(userInfo.url)
        setGenderIcon(holder.binding.gender, userInfo.gender)
        // A rank of zero or below means the user is unranked, so the row shows "--" instead of a
        // number.
        if (item.rank > 0) {
            holder.binding.rankScore.text = item.rank.toString()
        } else {
            holder.binding.rankScore.text = "--"
        }
        // Only ranks 2 and 3 get an avatar frame. Rank 1 and every other rank hide the frame,
        // which also clears a frame left on a recycled holder.
        when(item.rank) {
            2 -> {
                holder.binding.avatarFrame.visibility = View.VISIBLE
                holder.binding.avatarFrame.setImageResource(R.drawable.room_rank_avarta_frame_no_2_ic)
            }
            3 -> {
                holder.binding.avatarFrame.visibility = View.VISIBLE
                holder.binding.avatarFrame.setImageResource(R.drawable.room_rank_avarta_frame_no_3_ic)
            }
            else -> holder.binding.avatarFrame.visibility = View.GONE
        }
        holder.binding.name.text = userInfo.name
        val svipLevel = userInfo.svipLevel
        val vipLevel = userInfo.vipLevel
        SvipViewHelper.applyNameGradient(svipLevel, vipLevel, holder.binding.name)
        // A null `coinType` skips the icon call, so the coin icon keeps whatever image the layout
        // or an earlier bind gave it.
        coinType?.let { setCoinIcon(holder.binding.coinType, it) }

        if (getLanguageManager().getCurrentLocale() == LocaleManager.CONSTANTS.english) {
            holder.binding.coinNum.text = "${item.score}"
        } else {
            holder.binding.coinNum.text = "${item.score}"
        }

        holder.binding.tailLightView
            .setVipLevel(userInfo.vipLevel)
            .setLevel(userInfo.level)
            .setSvipLevel(userInfo.svipLevel)

        // Paints the score text with a two-colour gradient on every bind.
        applyGradient(holder.binding.coinNum, Color.parseColor("#ffc454"), Color.parseColor("#ff8e30"))
        // Passes only the uid to the listener. The listener decides what a tap on the row does.
        holder.binding.root.setOnClickListener { listener.onMemberClick(userInfo.uid) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RankSelfBinding> {
        val binding = RankSelfBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Static icon helpers, callable without an adapter instance.
     */
    companion object IconHelper {
        fun setGenderIcon(iv: AppCompatImageView, gender: Int) {
            // Unset gender hides the icon. Female and male show their icons. A value matching none
            // of the three leaves the view as it was.
            if (gender == Gender.NO_INIT.gender) {
                iv.visibility = View.GONE
            } else if (gender == Gender.FEMALE.gender) {
                iv.visibility = View.VISIBLE
                iv.setImageResource(com.calviren.misu.R.drawable.ic_gender_female)
            } else if (gender == Gender.MALE.gender) {
                iv.visibility = View.VISIBLE
                iv.setImageResource(com.calviren.misu.R.drawable.ic_gender_male)
            }
        }

        /**
         * The `TOP_GIFTER` type shows the coin icon. Any other type value shows the diamond icon.
         */
        fun setCoinIcon(iv: AppCompatImageView, type: Int) {
            if (type == RoomRankType.TOP_GIFTER.type) {
                iv.setImageResource(R.drawable.rank_coin_ic)
            } else {
                iv.setImageResource(R.drawable.rank_diamond_ic)
            }
        }
    }
}
