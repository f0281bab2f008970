/*
 * Binds one couple entry: loads the avatar, shows the name, the day count with a d suffix and the
 * experience value, and picks a rank frame from the entry's position in the list. Tapping the
 * avatar reports the entry's uid to the CoupleListener.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.binding.CoupleItemBinding
import j.m.c.o0.t.listener.CoupleListener
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.R
import com.calviren.misu.profile.data.CoupleData

/**
 * Profile CP选择列表
 */
class CoupleItemAdapter(private val coupleClickListener: CoupleListener) :
    ItemViewBinder<CoupleData, BindingViewHolder<CoupleItemBinding>>() {

    companion object {
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CoupleItemBinding>, item: CoupleData) {

        with(holder.binding.avatarView) {
            setImageUrl(item.url)
            setOnClickListener {
                coupleClickListener.onCoupleClick(item.uid)
            }
        }
        holder.binding.nameTv.text = item.userName
        // For example, a cpDay of 12 is shown as 12d.
        holder.binding.dateTv.text = String.format("%dd", item.cpDay)
        holder.binding.cpExpTv.text = item.cpExp.toString()
        // The position at bind time picks the frame.
        holder.binding.numIv.setImageResource(rankFrameRes(holder.adapterPosition))
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<CoupleItemBinding> {
        return BindingViewHolder(CoupleItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Position 0 gives the first frame, 1 the second, and every other value, including a negative
     * one, the third.
     */
    fun rankFrameRes(index: Int): Int {
        when (index) {
            0 -> return R.drawable.image_img_rank_avarta_frame_no_1
            1 -> return R.drawable.image_img_rank_avarta_frame_no_2
            else -> {
                return R.drawable.image_img_rank_avarta_frame_no_3
            }
        }
    }
}
