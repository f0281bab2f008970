package com.calviren.misu.room.common.play

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.feature.calculator.CalculatorData
import app.feature.calculator.CalculatorDiffCallback
import app.feature.calculator.ui.CalculatorTimeBinder
import app.feature.calculator.ui.CalculatorTimeClickListener
import app.result.Result2
import app.room.binding.RoomHeaderBinding
import app.room.factory.RoomViewModelFactory
import app.ui.toast.showToastRes
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.combat.CombatViewModel

/**
 * The room play's time-limit sheet (`/room/common/time`, the more panel's combat tool): the combat lengths the
 * operator configures (ConfigManager.combatTimeConfig, seconds, the first one checked); the chosen one readies the
 * room's combat (CombatViewModel.prepareCombat), which the room's combat panel (RoomCombatFragment) then shows.
 */
class RoomCommonTimeLimitDialog : BottomDialogFragment(R.layout.room_fragment_pk_time), CalculatorTimeClickListener {
  override val fgTag: String = "RoomCommonTimeLimitDialog"
  private val combatViewModel by activityViewModels<CombatViewModel> { RoomViewModelFactory() }
  private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
  private val binding by viewBinding(RoomHeaderBinding::bind)
  private val listAdapter = MultiTypeListAdapter<CalculatorData>(CalculatorDiffCallback())

  override fun initViews() {
    super.initViews()
    listAdapter.register(CalculatorData::class.java, CalculatorTimeBinder(this))
    binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
    binding.recyclerView.adapter = listAdapter
    binding.backIcon.setOnClickListener { dismiss() }
    binding.inviteView.setOnClickListener { prepare() }
  }

  override fun loadData() {
    super.loadData()
    listAdapter.submitList(ConfigManager.getInstance().combatTimeConfig.split(",").mapNotNull { it.toLongOrNull() }
      .mapIndexed { index, time -> CalculatorData(label(time), time, index == 0) })
  }

  /** 5400 gives "1 hour 30 mins", 90 gives "1 min 30 secs", as the PK and calculator sheets label their times. */
  private fun label(time: Long) = listOf(time / 3600 to "hour", time % 3600 / 60 to "min", time % 60 to "sec")
    .filter { it.first > 0 }.joinToString(" ") { (count, unit) -> if (count == 1L) "1 $unit" else "$count ${unit}s" }

  override fun onCalculatorTimeClick(item: CalculatorData, position: Int) {
    listAdapter.currentList.forEachIndexed { index, data -> data.isChecked = index == position }
    listAdapter.notifyDataSetChanged()
  }

  /** A combat under way is refused by prepareCombat (its toast shown), which sends nothing: the sheet closes. */
  private fun prepare() {
    val time = listAdapter.currentList.firstOrNull { it.isChecked }?.time ?: return
    val result = combatViewModel.prepareCombat(attrViewModel.getRoomInfo()?.roomId ?: 0L, time) ?: return dismiss()
    showLoading()
    result.observe(viewLifecycleOwner) {
      dismissLoading()
      if (it is Result2.Failure) showToastRes(com.calviren.misu.R.string.common_failed) else dismiss()
    }
  }
}
