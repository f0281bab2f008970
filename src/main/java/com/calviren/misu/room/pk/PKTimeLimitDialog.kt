/*
 * Bottom dialog that lets the user pick a PK duration from a three-column grid and then opens the
 * PK invite route with that duration. loadData builds the list of durations in seconds, taken from
 * a comma-separated config value when one is set and from the built-in defaults otherwise. It
 * turns each duration into a labelled CalculatorData and submits them with the first entry
 * checked. Taps on grid items come back through onCalculatorTimeClick, which moves the checked
 * flag and records choosePos. The invite button then reads the item at choosePos from the
 * adapter's current list.
 */
package com.calviren.misu.room.pk

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.result.LazyUtils
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import app.locale.LocaleManager
import com.calviren.frame.locale.language.getLanguageManager
import app.route.Router
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import app.feature.calculator.CalculatorData
import app.feature.calculator.CalculatorDiffCallback
import app.feature.calculator.ui.CalculatorTimeBinder
import app.feature.calculator.ui.CalculatorTimeClickListener
import app.room.binding.RoomHeaderBinding
import app.room.factory.RoomViewModelFactory

class PKTimeLimitDialog : BottomDialogFragment(R.layout.room_fragment_pk_time), CalculatorTimeClickListener,
  View.OnClickListener {
  override val fgTag: String = "PKTimeLimitDialog"
  /**
   * Index of the checked item in the adapter's current list; starts at 0 to match the entry
   * loadData marks as checked.
   */
  private var choosePos = 0
  private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = { RoomViewModelFactory() })
  val binding by FragmentViewBindings.viewBinding(this, RoomHeaderBinding::bind)
  private val listAdapter by LazyUtils.lazyNone {
    MultiTypeListAdapter<CalculatorData>(CalculatorDiffCallback())
  }
  /**
   * Default durations in seconds, kept only while the config value is empty.
   */
  private val times = mutableListOf(
    300L,//5分钟
    900L,//15分钟
    1800L,//30分钟
    3600L,//1小时
    5400L,//1.5小时
    7200L,//2小时
  )

  /**
   * Splits seconds into hours, minutes and seconds and joins the non-zero parts with spaces, using
   * the singular word for a value of 1. For example 5400 gives hour 1, remainder 1800, min 30 and
   * second 0, so "1 hour 30 mins"; 90 gives "1 min 30 secs".
   */
  private fun genCalculatorData(time: Long): CalculatorData {
    val hour = time / 3600
    var code = time - hour * 3600
    val min = code / 60
    val second = code - min * 60
    var title = ""
    if (hour > 0) {
      title = if (hour == 1L) {
        "1 hour"
      } else {
        "%d hours".format(hour)
      }
    }
    if (min > 0) {
      if (title.isNotEmpty()) {
        title = "$title "
      }
      title += if (min == 1L) {
        "1 min"
      } else {
        "%d mins".format(min)
      }
    }
    if (second > 0) {
      if (title.isNotEmpty()) {
        title = "$title "
      }
      title += if (second == 1L) {
        "1 sec"
      } else {
        "%d secs".format(second)
      }
    }
    return CalculatorData(
      timeStr = title,
      time = time
    )
  }

  private fun invite() {
    // The chosen duration is passed in seconds under key_extra_time, and the dialog closes right
    // after navigating.
    Router.buildRequest(requireActivity(), "/room/pk/invite").withLong("key_extra_time", listAdapter.currentList[choosePos].time).navigate()
    dismiss()
  }

  override fun initViews() {
    super.initViews()
    with(binding) {
      inviteView.setOnClickListener(this@PKTimeLimitDialog)
      backIcon.setOnClickListener(this@PKTimeLimitDialog)
    }
    // In the right-to-left language the back arrow is turned around to point the other way.
    if (getLanguageManager().currentLanguage() == LocaleManager.CONSTANTS.rtlLanguage()) {
      binding.backIcon.rotation = 180f
    }

    listAdapter.register(
      CalculatorData::class.java, CalculatorTimeBinder(this)
    )
    GridLayoutManager(context, 3, RecyclerView.VERTICAL, false).apply {
      with(binding.recyclerView) {
        this.layoutManager = this@apply
        adapter = listAdapter
      }
    }
  }

  override fun loadData() {
    super.loadData()
    val list = mutableListOf<CalculatorData>()
    val configTime = ConfigManager.getInstance().pkTimeConfig
    if (configTime.isNotEmpty()) {
      val configTimeList = configTime.split(",")
      if (configTimeList.isNotEmpty()) {
        // The defaults are cleared before parsing, so a set config value replaces them rather than
        // adding to them.
        times.clear()
        configTimeList.forEach { time ->
          try {
            // An entry that does not parse as a Long is skipped, so "300,abc,900" leaves 300 and
            // 900.
            times.add(time.toLong())
          } catch (e: Exception) {
          }
        }
      }
    }
    // Only the first entry starts checked, which keeps it in step with choosePos being 0.
    times.forEachIndexed { index, time ->
      genCalculatorData(time).let { calculatorData ->
        if (index == 0) {
          calculatorData.isChecked = true
        }
        list.add(calculatorData)
      }
    }

    listAdapter.submitList(list)
  }

  /**
   * Tapping the item that is already chosen does nothing. Otherwise the checked flags are changed
   * on the existing items rather than by submitting a new list, so the adapter is refreshed as a
   * whole to redraw both cells.
   */
  override fun onCalculatorTimeClick(data: CalculatorData, pos: Int) {
    if (choosePos == pos) return
    listAdapter.currentList[choosePos].isChecked = false
    listAdapter.currentList[pos].isChecked = true
    choosePos = pos
    listAdapter.notifyDataSetChanged()
  }

  override fun onClick(v: View) {
    when (v) {
      binding.inviteView -> {
        invite()
      }
      binding.backIcon -> {
        dismiss()
      }
    }
  }
}
