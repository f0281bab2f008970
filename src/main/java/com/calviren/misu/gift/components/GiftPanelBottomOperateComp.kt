/*
 * Drives the gift panel's bottom bar: the quantity selector, the VIP entrance and the gold balance
 * label. onCreate wires the views, subscribes to the wallet balance and only then asks for a
 * refresh, so the refreshed value reaches the label through the observer. Picking a row in the
 * popup list assigns count, and its setter writes the label. The wallet source is resolved lazily
 * and may be null; in that case every balance call does nothing.
 */
package com.calviren.misu.gift.components

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleOwner
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.misu.R
import com.calviren.misu.gift.stat.GiftBoardOperaStatEvent
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import app.result.Result2 as DataResult
import app.result.lazyNone
import app.url.UrlConstants
import app.gift.binding.GiftPanelBinding2
import profile.module.ProfileModule
import app.wallet.WalletModuleProxy
import app.wallet2.WalletSource
import app.web.bridge.nav.PayNavigation

class GiftPanelBottomOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: GiftPanelBinding2,
) : ViewComponent(lifecycleOwner) {

    /**
     * Resolved on first use from the wallet module for this component's view model store owner. It
     * is nullable, so every use below goes through a safe call.
     */
    val walletViewModel: WalletSource? by lazyNone {
        WalletModuleProxy.instance.getWalletViewModel(getViewModelStoreOwner())
    }

    /**
     * The selected gift quantity, starting at 1. The setter copies every assignment into the
     * selectCount label, so change the label by assigning this property.
     */
    var count = 1
        set(value) {
            field = value

            binding.selectCount.text = value.toString()
        }

    /**
     * The quantities offered in the popup, largest first. The adapter and the click listener share
     * this list, so a clicked row's position indexes straight back into it.
     */
    private val countOptions = listOf(777, 77, 17, 7, 1)

    /**
     * Order matters here: the observer is attached before loadBalance, so the result of that
     * refresh reaches the label.
     */
    override fun onCreate() {
        super.onCreate()

        initView()

        observeBalance()

        loadBalance()
    }

    fun initView() {
        // Re-apply the current count so its label is shown
        count = count

        binding.selectArea.setOnClickListener {
            showCountPopup()
        }

        ProfileModule.getCurrentUser()?.let {
            if (it.vipLevel > 0) {
                binding.vipEntrance.visibility = View.GONE
            } else {
                binding.vipEntrance.visibility = View.GONE
            }
        }

        // Opens the pay page at the VIP URL only while the component has an activity; otherwise
        // the click is ignored.
        binding.vipEntrance.setOnClickListener {
            activity?.let { activity ->
                PayNavigation.openPay(
                    activity,
                    UrlConstants.vipUrl
                )
            }

        }
        // Shows whatever balance the wallet source holds now. The observer overwrites it once a
        // refresh succeeds.
        binding.goldCount.text = walletViewModel?.getBalance().toString()
    }

    fun observeBalance() {
        walletViewModel
            ?.observeBalance()
            ?.observe(getLifecycleOwner()) { result ->
                if (result is DataResult.Success) {
                    // Only Success results update the label; any other result leaves the last
                    // shown value. The data is shown as a whole number through toLong().
                    binding.goldCount.text = result.data.toLong().toString()
                }
            }
    }

    /**
     * Enables or disables only the quantity selector area, which also blocks opening the popup.
     */
    fun setSendEnabled(enabled: Boolean) {
        binding.selectArea.isEnabled = enabled
    }

    /**
     * Reports the click first, then shows a list popup anchored to the count label. The arrow
     * stays selected while the popup is open.
     */
    fun showCountPopup() {
        GiftBoardOperaStatEvent.reportBtnClick(GiftBoardOperaStatEvent.Btn.SELECT_COUNT)
        // Without a context the method returns after the stat report but before the arrow changes.
        val context = getContext() ?: return
        binding.goldArrow.setSelected(true)
        val adapter = ArrayAdapter(
            context,
            R.layout.item_popup_list,
            countOptions
        )
        // Declared before the listener so the click lambda can capture it and dismiss the popup
        // once it is assigned below.
        var builder: QMUIPopup? = null
        // For example, clicking row 1 sets count to 77, which updates the label, and then closes
        // the popup.
        val listener = AdapterView.OnItemClickListener { _, _, position, _ ->
            count = countOptions[position]
            builder?.dismiss()
        }
        // The popup is 78dp wide and 180dp tall, converted to pixels. Its Y offset uses
        // sendLayout's current height, which is 0 if that view has not been laid out yet.
        builder = QMUIPopups.listPopup(
            context,
            QMUIDisplayHelper.dp2px(context, 78),
            QMUIDisplayHelper.dp2px(context, 180),
            adapter,
            listener
        ).animStyle(3)
            .preferredDirection(
                1
            )
            .shadow(true)
            .offsetYIfBottom(binding.sendLayout.height)
            .skinManager(QMUISkinManager.defaultInstance(context))

        // The dismiss handler clears the arrow however the popup closes, whether by a selection or
        // otherwise.
        builder
            .onDismiss {
                binding.goldArrow.setSelected(false)
            }
            .show(binding.selectCount)
    }

    /**
     * Sends the same refresh request as refreshBalance. Results arrive only through the observer
     * set up in observeBalance.
     */
    fun loadBalance() {
        walletViewModel?.refresh()
    }

    fun refreshBalance() {
        walletViewModel?.refresh()
    }

}
