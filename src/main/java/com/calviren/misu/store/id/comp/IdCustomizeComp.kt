/*
 * Lets the user type a numeric id, checks it locally, asks the store view model about it and
 * switches the layout between a purchasable id card and a status message. onCreate wires up the
 * edit text and the confirm button. A confirm tap runs onConfirmClick, then queryGoodId, whose
 * observed result goes to handleResult, which picks showCustomizable, showCustomized or
 * showNotSellable. Those three share the statusView, statusText and goodIdItem views, and each
 * sets whether the card or the status row is visible. A purchasable card's button opens the buy
 * dialog with the id info.
 */
package com.calviren.misu.store.id.comp

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.store.R
import com.calviren.misu.store.data.GoodAlreadySold
import com.calviren.misu.store.data.GoodIdInfo
import com.calviren.misu.store.data.GoodInvalid
import com.calviren.misu.store.viewmodel.StoreViewModel
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import app.ui.toast.showToast
import app.ui.toast.showToastRes
import lib.common.base.ui.view.EditTextHelper
import app.util.DateUtils2
import app.util.DisplayUtils
import app.util.UiHelper
import profile.module.ProfileModule
import store.binding.IdCustomizeLayoutBinding
import app.store.viewmodel.StoreViewModelFactory
import java.lang.reflect.Proxy

class IdCustomizeComp(lifecycleOwner: LifecycleOwner, val binding: IdCustomizeLayoutBinding) :
    ViewComponent(lifecycleOwner) {

    private val storeViewModel by viewModels<StoreViewModel> { StoreViewModelFactory() }

    /**
     * Shows the card for an id that can be bought and hides the status view. The price row takes
     * the first price whose discount is 100. If none matches, goldCoins and duration keep whatever
     * text they had before. The duration is passed through DateUtils2.toMonths before it is
     * formatted.
     */
    fun showCustomizable(info: GoodIdInfo) {
        binding.statusView.visibility = View.GONE
        binding.statusText.text = ResourceUtils.getString(R.string.store_id_can_customize)
        binding.goodIdItem.root.visibility = View.VISIBLE
        binding.goodIdItem.goodId.text = info.goodId.toString()
        val prices = info.prices
        prices.firstOrNull { it.discount == 100 }?.also {
            binding.goodIdItem.goldCoins.text = it.price.toString()
            binding.goodIdItem.duration.text = ResourceUtils.getString(
                com.calviren.misu.R.string.common_month_num,
                DateUtils2.toMonths(it.duration)
            )
        }
        binding.goodIdItem.btn.text = ResourceUtils.getString(R.string.store_buy)
        binding.goodIdItem.btn.setOnClickListener { view ->
            openBuyDialog(info, view)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Router.newTarget can yield null, and then no dialog is shown. The flag tells the dialog
     * whether the current user already holds an id: a null user, or a user without goodIdInfo,
     * gives false.
     */
    private fun openBuyDialog(goodIdInfo: GoodIdInfo, view: View) {
        val destination = "/buy_id"
        val dialogFragment = Router.newTarget(destination) as BottomDialogFragment?
        dialogFragment?.apply {
            arguments = Bundle().apply {
                val user = ProfileModule.getCurrentUser()
                putParcelable("extra_good_id_info", goodIdInfo)
                putBoolean("extra_has_customized_id_info", user?.goodIdInfo != null)
            }
            show(this@IdCustomizeComp.getFragmentManager())
        }
    }

    private fun initView() {
        // The watcher caps input at eight characters, and the confirm button starts the query.
        binding.idEdit.addTextChangedListener(IdLengthWatcher(this))
        binding.confirmButton.also { view ->
            view.setOnClickListener { view ->
                onConfirmClick(view)
            }
        }

        binding.idEdit.apply {
            EditTextHelper.setCornerRadius(this, DisplayUtils.dp2px(16f))
        }
    }

    /**
     * An empty field is ignored without a toast. Otherwise the keyboard is hidden before the query
     * is sent.
     */
    private fun onConfirmClick(it: View) {
        val goodId = binding.idEdit.text.toString()
        if (goodId.isEmpty()) {
            return
        }

        binding.idEdit.apply {
            UiHelper.hideKeyboard(this)
        }

        queryGoodId(goodId)
    }

    /**
     * The checks run in order. "0123" is rejected with the leading-zero toast. "12a" passes that
     * check but fails toLongOrNull and gets the invalid toast. "123" is sent as 123L.
     */
    private fun queryGoodId(goodId: String) {
        if (goodId.startsWith("0")) {
            showToastRes(R.string.store_id_start_with_0_tip)
            return
        }

        val longValue = goodId.toLongOrNull()
        if (longValue == null) {
            showToastRes(R.string.store_id_invalid)
            return
        }
        storeViewModel.getGoodIdInfo(longValue).observe(getLifecycleOwner()) {
            handleResult(it)
        }
    }

    /**
     * Success data is cast to GoodIdInfo. A failure whose error is GoodAlreadySold or GoodInvalid
     * swaps in a status message. Any other error, and any other Result2 state, leaves the layout
     * as it was.
     */
    private fun handleResult(it: Result2<*>) {
        when (it) {
            is Result2.Success -> {
                val goodIdInfo = it.data as GoodIdInfo
                showCustomizable(goodIdInfo)
            }
            is Result2.Failure -> {
                val failure = it
                when (failure.error) {
                    is GoodAlreadySold -> {
                        showCustomized()
                    }
                    is GoodInvalid -> {
                        showNotSellable()
                    }
                    else -> {
                        // no op
                    }
                }
            }
            else -> {
                // no op
            }
        }
    }

    private fun showCustomized() {
        binding.statusView.visibility = View.VISIBLE
        binding.statusText.text = ResourceUtils.getString(R.string.store_id_has_been_customize)
        binding.goodIdItem.root.visibility = View.GONE
    }

    private fun showNotSellable() {
        binding.statusView.visibility = View.VISIBLE
        binding.statusText.text = ResourceUtils.getString(R.string.store_id_can_not_sell)
        binding.goodIdItem.root.visibility = View.GONE
    }

    /**
     * Keeps the id field at most eight characters long.
     */
    class IdLengthWatcher(private val comp: IdCustomizeComp) : TextWatcher {

        // No-op proxy that receives the callbacks this watcher does not handle
        private val emptyWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java)
        ) { _, _, _ -> } as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            emptyWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            emptyWatcher.onTextChanged(s, start, before, count)
        }

        /**
         * Typing "123456789" shows the limit toast, resets the text to "12345678" and puts the
         * cursor at the end, at offset 8. The setText call runs this method again, but with length
         * 8 the check fails, so the truncation happens only once.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.length > 8) {
                showToast(
                    ResourceUtils.getString(
                        R.string.store_id_limit,
                        8
                    )
                )
                comp.binding.idEdit.setText(s.subSequence(0, 8))
                Selection.setSelection(comp.binding.idEdit.text, 8)
            }
        }
    }

    companion object
}
