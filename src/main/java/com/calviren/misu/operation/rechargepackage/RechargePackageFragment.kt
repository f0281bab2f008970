/*
 * Bottom dialog that shows a three-column grid of recharge packages, a purchase label and a
 * countdown. The countdown covers 24 hours from the first time the dialog was ever opened, and
 * that start time is stored locally. The package list comes from an activity-scoped view model,
 * both at once and through LiveData updates. SHOW and BTN_CLICK stat events carry the source
 * value, which is bound in onCreate before the SHOW event is reported.
 */
package com.calviren.misu.operation.rechargepackage

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.operation.R
import com.calviren.misu.operation.rechargepackage.datasource.local.RechargePackageLocalService
import com.calviren.misu.operation.rechargepackage.stat.RechargePackageStatEvent
import com.calviren.misu.operation.rechargepackage.viewmodel.RechargePackageViewModel
import app.result.Result2
import app.route.Router
import app.ui.binding.RechargeDialogBinding
import app.core.feature.operation.recharge.adapter.RechargePackageAdapter
import app.core.feature.operation.recharge.model.RechargePackageConfigResult
import app.core.feature.operation.recharge.diff.RechargePackageDiffCallback
import app.url.UrlConstants
import app.web.bridge.nav.PayNavigation
import app.resource.ResourceUtils
import viewmodel.factory.ViewModelFactory
import app.result.lazyNone
import com.calviren.frame.mvvm.view.viewBinding
import kotlin.math.round

/**
 * Description :充值礼包弹窗
 */
class RechargePackageFragment : BottomDialogFragment(R.layout.operation_fragment_recharge_package) {

    /**
     * Filled by the route binder from the "extra_source" argument; it stays 0 when there are no
     * arguments.
     */
    var source: Int? = 0

    private val binding by viewBinding(RechargeDialogBinding::bind)

    /**
     * The view model is scoped to the activity, so the list survives this dialog and is shared
     * with the host.
     */
    private val rechargePackageViewModel: RechargePackageViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelFactory() }
    )

    private val listAdapter by lazyNone { MultiTypeListAdapter<RechargePackageConfigResult>(RechargePackageDiffCallback()) }

    private var countDownTimer: CountDownTimer? = null


    override fun initViews() {
        super.initViews()

        binding.claimBtn.setOnClickListener {
            RechargePackageStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                source.setValue(this@RechargePackageFragment.source)
            }.report()
            // The pay page opens only while the fragment is attached; the dialog is dismissed
            // either way.
            activity?.let {
                PayNavigation.openPay(requireContext(), UrlConstants.firstTopupUrl)
            }
            dismiss()
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        listAdapter.register(
            RechargePackageConfigResult::class.java,
            RechargePackageAdapter()
        )
        val manager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        binding.rvPackage.run {
            adapter = listAdapter
            layoutManager = manager
        }

        startCountDownIfNeed()
    }

    override fun loadData() {
        super.loadData()
        // The list is filled at once from the current value, and the LiveData observer in
        // observeViewModel replaces it on later changes.
        updateConfig(rechargePackageViewModel.getPackageList())
        rechargePackageViewModel.getLowestRechargeMoney().observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                // An empty amount keeps the button's existing text.
                if (it.data.isNotEmpty()) {
                    binding.purchaseBtn.text =
                        ResourceUtils.getString(R.string.operation_recharge_purchase, it.data)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rechargePackageViewModel.packageListLiveData.observe(viewLifecycleOwner) { list ->
            updateConfig(list)
        }
    }

    private fun updateConfig(list: List<RechargePackageConfigResult>) {
        listAdapter.setItems(list)
    }

    private fun startCountDownIfNeed() {

        // A value of 0 means the dialog has never been opened on this install.
        val timeMillis = RechargePackageLocalService.rechargePackageDialogOpenTime

        val endCountDownTimeMs = if (timeMillis == 0L) {
            // The first open stores the current time and runs the full 24 hours.
            RechargePackageLocalService.rechargePackageDialogOpenTime =
                System.currentTimeMillis()
            1000L * 60 * 60 * 24
        } else {
            // Later opens get the time left; for example, an open 20 hours ago leaves 4 hours, or
            // 14,400,000 ms.
            if (System.currentTimeMillis() - timeMillis < 1000L * 60 * 60 * 24) {
                val duration = System.currentTimeMillis() - timeMillis
                1000L * 60 * 60 * 24 - duration
            } else {
                // After 24 hours no timer is started and the countdown view is not touched.
                0L
            }
        }
        if (endCountDownTimeMs > 0) {
            countDownTimer = CountdownTicker(endCountDownTimeMs, this)
            countDownTimer?.start()
        }
    }

    /**
     * The ticker fires every 1000 ms and writes straight into the fragment's binding.
     */
    internal class CountdownTicker(endCountDownTimeMs: Long, private val fragment: RechargePackageFragment) :
            CountDownTimer(endCountDownTimeMs, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // The value is rounded to the nearest second. For example, 3,725,400 ms gives 3725 s,
            // which splits into 1 h, 125 s remainder, 2 min and 5 s, shown as 01:02:05.
            val countdown = round(millisUntilFinished / 1000.0).toInt()
            val hour = countdown / 3600
            val hourRemainder = countdown - 3600 * hour
            val min = hourRemainder / 60
            fragment.binding.packageCountDown.root.visibility = View.VISIBLE
            fragment.binding.packageCountDown.tvCountDownHour.text = fragment.formatTimeNumber(hour)
            fragment.binding.packageCountDown.tvCountDownMinute.text = fragment.formatTimeNumber(min)
            fragment.binding.packageCountDown.tvCountDownSecond.text = fragment.formatTimeNumber(hourRemainder - 60 * min)
        }

        override fun onFinish() {
            fragment.binding.packageCountDown.root.visibility = View.GONE
        }
    }

    /**
     * Pads single digits to two places; values of 10 or more are shown unchanged.
     */
    fun formatTimeNumber(number: Int): String {
        return if (number < 10) {
            "0$number"
        } else {
            "$number"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding happens before the SHOW event is built, since that event reads source.
        Router.instance.bindObject(this@RechargePackageFragment)
        RechargePackageStatEvent(CommonEventValue.Action.SHOW).apply {
            source.setValue(this@RechargePackageFragment.source)
        }.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timer is cancelled when the view is destroyed, so ticks stop writing to a destroyed
        // view's binding.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
            }
        })
    }

}
