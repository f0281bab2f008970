/*
 * Shows the price options for one good id in a two-column grid inside a bottom dialog and runs the
 * purchase of the chosen option. The first price starts out selected, and each item click moves
 * the selection flags and currentSelectedDiscountId together before the list is submitted again.
 * Buying goes through a replace warning when hasCustomizedId is true, then a confirm dialog, then
 * StoreViewModel.buyGoodId. That view model belongs to the parent fragment, so a success there
 * refreshes the parent's good id data before this dialog dismisses.
 */
package com.calviren.misu.store.id

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.resource.ResourceUtils
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.toast.showResultToast
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import store.price.ui.PriceAdapter
import store.price.ui.PriceDiffCallback
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.misu.store.R
import com.calviren.misu.store.data.GoodIdInfo
import com.calviren.misu.store.data.GoodIdPrice
import store.binding.IdDiscountListBinding
import com.calviren.misu.store.viewmodel.StoreViewModel

class IdBuyFragment : BottomDialogFragment(R.layout.store_fragment_id_buy), PriceAdapter.PriceItemListener {

    companion object {

        private const val SPAN_COUNT = 2

    }

    private val binding: IdDiscountListBinding by viewBinding(IdDiscountListBinding::bind)

    private val adapter by lazyNone {
        MultiTypeListAdapter(PriceDiffCallback())
    }
    /**
     * Scoped to the parent fragment so the purchase and refresh act on the parent's state;
     * requireParentFragment throws if this dialog is not shown as a child fragment.
     */
    private val storeViewModel: StoreViewModel by viewModels(ownerProducer = { requireParentFragment() })

    var goodIdInfo: GoodIdInfo? = null

    /**
     * Nullable, but only true triggers the replace prompt; null and false behave the same.
     */
    var hasCustomizedId: Boolean? = false

    //当前选择的折扣id
    var currentSelectedDiscountId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        adapter.register(GoodIdPrice::class.java, PriceAdapter(this))
        binding.discountList.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.discountList.adapter = adapter
        binding.discountList.addItemDecoration(
            GridSpacingItemDecoration(
                SPAN_COUNT,
                DisplayUtils.dpToPx(12f),
                DisplayUtils.dpToPx(12f),
                true
            )
        )
        binding.buyButton.setOnClickListener {
            onBuyClick()
        }

        goodIdInfo?.let {
            binding.goodId.text = it.goodId.toString()
            // Selection lives on the price objects themselves. With an empty price list nothing is
            // selected, currentSelectedDiscountId stays null, and the buy button does nothing.
            val firstPrice = it.prices.getOrNull(0)
            firstPrice?.isSelected = true
            currentSelectedDiscountId = firstPrice?.discountId
            adapter.submitItems(it.prices)
        }
    }

    private fun onBuyClick() {
        // Either value missing makes the click a silent no-op.
        val goodId = goodIdInfo?.goodId ?: return
        val discountId = currentSelectedDiscountId ?: return
        //已有个性化id时先提示用户，购买后会替换之前的id
        if (hasCustomizedId == true) {
            // The replace warning comes before the normal confirm dialog, so the user confirms
            // twice.
            val dialog = CommonDialog.Builder()
                .setMessage(ResourceUtils.getString(R.string.store_id_replace_tip))
                .setOnPositive {
                    startBuy(goodId, discountId)
                }.setDismissAfterClick(true).build()
            dialog.show(childFragmentManager)
        } else {
            startBuy(goodId, discountId)
        }

    }

    private fun startBuy(goodId: Long, discountId: Long) {
        val dialog = CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.store_id_confirm_buy_tip))
            .setOnPositive {
                // Each confirmation starts a new request and observes it until this view is
                // destroyed; a toast shows for every emitted result.
                storeViewModel.buyGoodId(goodId, discountId).observe(viewLifecycleOwner) {
                    it.showResultToast()
                    // Only success refreshes the owned ids and closes the dialog; on failure the
                    // dialog stays open for another try.
                    if (it is Result2.Success) {
                        //try to refresh user goods
                        storeViewModel.getMyGoodIdInfo()
                        dismiss()
                    }
                }
            }.setDismissAfterClick(true).build()
        dialog.show(childFragmentManager)
    }

    override fun onItemClick(goodIdPrice: GoodIdPrice) {
        val datas = goodIdInfo?.prices ?: return
        currentSelectedDiscountId = goodIdPrice.discountId
        // Flags follow the discountId, so every item sharing it is selected. For example, with ids
        // 1, 2, 3 and a click on 2, the flags become false, true, false.
        datas.forEach {
            if (it.discountId == goodIdPrice.discountId) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
        // The same list instance is submitted again with its items changed in place.
        adapter.submitItems(datas, true)
    }

}
