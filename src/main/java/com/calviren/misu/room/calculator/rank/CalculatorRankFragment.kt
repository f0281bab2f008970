/*
 * Shows a full-screen dialog ranking up to ten entries from a CalRankNotify passed in the
 * arguments under "key_extra_data". onCreate reads that argument and dismisses the dialog when it
 * is missing or its list is empty. initViews builds an ordered list of view holders: three
 * dedicated top slots, then seven that share one item layout. loadData turns each list entry into
 * RankData and binds it to the holder at the same index, so it depends on initViews having filled
 * the holders first. If that list is still empty, nothing gets bound.
 */
package com.calviren.misu.room.calculator.rank

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import app.util.FormatUtils
import com.calviren.misu.room.R
import com.calviren.misu.room.data.CalRankNotify
import app.room.binding.LeaderboardBinding
import app.room.binding.RoomRankItemBinding
import app.feature.rank.RankData
import app.feature.rank.RankViewHolder

class CalculatorRankFragment : BaseDialogFragment(R.layout.room_calculator_rank_dialog) {

    override val fgTag: String
        get() = "CalculatorRankFragmentDialog"

    private val binding by viewBinding(LeaderboardBinding::bind)

    /**
     * Index i holds the slot for rank i+1. initViews fills it once and loadData only reads it.
     */
    private val rankViews: MutableList<RankViewHolder> = mutableListOf()

    var calRankNotify: CalRankNotify? = null

    private fun genNormalRankView(layout: RoomRankItemBinding) = RankViewHolder(
        layout.userAvatar,
        layout.userName,
        layout.userCount,
        layout.root,
        layout.numIcon
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, com.calviren.misu.R.style.FullScreenDialogTheme)

        // With no data or an empty list there is nothing to rank, so the dialog closes right away.
        calRankNotify = arguments?.getParcelable("key_extra_data")
        if (calRankNotify == null || calRankNotify!!.calList.isEmpty()) {
            dismiss()
            return
        }
    }

    private fun resetDialogAttributes() {
        // Called from onStart, after the dialog window exists. Full size with a transparent
        // background means only the layout's own drawing shows.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes are changed and then assigned back at the end, so the window applies
            // the centred gravity.
            val wlp = it.attributes.apply {
                gravity = Gravity.CENTER
            }
            it.setWindowAnimations(R.style.RoomCloseTipDialogAnim)
            it.attributes = wlp
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun initViews() {
        super.initViews()

        // The top three places have their own layouts; the rest share the normal item layout
        rankViews.add(
            RankViewHolder(
                binding.winnerLayout.winnerAvatar,
                binding.winnerLayout.winnerNameText,
                binding.winnerLayout.winnerCountText,
                binding.winnerLayout.root
            )
        )
        rankViews.add(
            RankViewHolder(
                binding.secondLayout.secondAvatar,
                binding.secondLayout.secondName,
                binding.secondLayout.secondCountTv,
                binding.secondLayout.root
            )
        )
        rankViews.add(
            RankViewHolder(
                binding.thirdLayout.avatar,
                binding.thirdLayout.nameText,
                binding.thirdLayout.countText,
                binding.thirdLayout.root
            )
        )
        // Slots four to ten reuse the normal item layout, and the order of these adds fixes their
        // rank order.
        rankViews.add(genNormalRankView(binding.fourthLayout))
        rankViews.add(genNormalRankView(binding.fifthLayout))
        rankViews.add(genNormalRankView(binding.sixLayout))
        rankViews.add(genNormalRankView(binding.seventhLayout))
        rankViews.add(genNormalRankView(binding.eighthLayout))
        rankViews.add(genNormalRankView(binding.nineLayout))
        rankViews.add(genNormalRankView(binding.tenLayout))

        binding.closeIv.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()

        val rankDatas = mutableListOf<RankData>()
        calRankNotify?.calList?.forEach {
            // A null avatar becomes an empty string, because RankData takes a non-null url here.
            rankDatas.add(RankData(it.avatar ?: "", it.name, it.score))
        }

        // Entries past the tenth have no slot and are skipped. With three entries, slots four to
        // ten stay unbound.
        rankDatas.indices.forEach { idx ->
            if (idx < rankViews.size) {
                val data = rankDatas[idx]
                // idx is passed as the position, so first place gets 0 and tenth gets 9.
                rankViews[idx].bind(
                    data.url,
                    data.name,
                    FormatUtils.formatCountThreeDecimal(data.count),
                    idx
                )
            }
        }
    }
}
