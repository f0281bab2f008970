/*
 * Binds one game result row. The callback supplies the room member behind each result's uid and a
 * level value. Each bind then fills in the rank, avatar, name and chips, plus a coin amount worked
 * out from chips and level.
 */
package app.sud.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.sud.dialog.data.RoomGameResultData

import app.room.binding.TeenGameResultItemBinding
import app.ui.adapter.BindingViewHolder

import com.drakeet.multitype.ItemViewBinder

class ResultItemAdapter(private val callback: Callback) :
    ItemViewBinder<RoomGameResultData, BindingViewHolder<TeenGameResultItemBinding>>() {
    /**
     * Both methods are called on every bind, so getMemberInfo must return a member for any uid
     * that appears in the results.
     */
    interface Callback {
        fun getMemberInfo(uid: Long): RoomMember

        fun getLevel(): Int
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<TeenGameResultItemBinding> {
        return BindingViewHolder(
            TeenGameResultItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<TeenGameResultItemBinding>,
        item: RoomGameResultData
    ) {
        val level = callback.getLevel()
        holder.binding.tvRankNum.text = "${item.rankNum}"
        val memberInfo = callback.getMemberInfo(item.uid)
        holder.binding.ivAvatar.setImageUrl(memberInfo.avatarUrl)
        holder.binding.tvName.text = memberInfo.name
        holder.binding.tvChips.text = "${item.chips}"
        // Coins are chips multiplied by the level fetched at the start of the bind, e.g. 12 chips
        // at level 5 shows 60.
        holder.binding.tvCoins.text = "${item.chips * level}"
    }
}
