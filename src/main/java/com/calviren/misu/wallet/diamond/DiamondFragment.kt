/*
 * Shows the user's diamond balance and a list of diamond-to-gold exchange offers, all backed by
 * one WalletViewModel. Each onResume asks the view model for the balance and the exchange config.
 * LiveData observers then write the balance into a text view, or fill the list with exchange rows
 * or a single placeholder row. Tapping a row opens a confirm dialog whose positive button shows
 * loading and calls exchange. The exchange result observer hides loading, shows a toast with the
 * result and requests the balance and the list again, so the screen refreshes after every exchange
 * attempt, whether it succeeded or failed.
 */
package com.calviren.misu.wallet.diamond

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import com.calviren.misu.wallet.R
import com.calviren.misu.wallet.data.ExchangeListErrorEmptyType
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import app.log.Logger2
import app.result.Result2
import app.route.Router
import app.ui.toast.showResultToast
import app.ui.toast.showToast
import app.url.UrlConstants
import app.util.AppInfo
import app.wallet.adapter.ExchangeErrorDelegate
import app.wallet.adapter.ExchangeRowDelegate
import app.wallet.model.ExchangeListErrorEmptyData
import app.wallet.model.ExchangeListState
import app.wallet.model.ExchangeRowItem
import app.wallet.model.GoldDiamondConfigInfo
import app.wallet.ui.diff.PaymentItemCallback
import app.wallet2.WalletViewModelFactory
import app.result.lazyNone
import wallet.binding.DiamondBalanceBinding

class DiamondFragment : BaseFragment(R.layout.wallet_fragment_diamond),
    ExchangeRowDelegate.ExchangeClickListener {

    private val binding by viewBinding(DiamondBalanceBinding::bind)
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    /**
     * Built lazily with a PaymentItemCallback. It holds either exchange rows or a single error or
     * empty placeholder, never both.
     */
    private val listAdapter by lazyNone {
        MultiTypeListAdapter<ExchangeListState>(
            PaymentItemCallback()
        )
    }

    override fun initViews() {
        super.initViews()
        // Maps each item class to its delegate. ExchangeRowDelegate receives this fragment, so row
        // taps reach onExchangeClick.
        listAdapter.register(ExchangeRowItem::class.java, ExchangeRowDelegate(this))
        listAdapter.register(
            ExchangeListErrorEmptyData::class.java,
            ExchangeErrorDelegate()
        )
        // The layout manager needs a Context, so the adapter and layout manager are attached only
        // while the fragment has an activity.
        activity?.run {
            binding.rvDiamondList.adapter = listAdapter
            binding.rvDiamondList.layoutManager = LinearLayoutManager(this)
        }
        binding.viewFaqClickArea.setOnClickListener {
            // Ignores the tap if the fragment has no activity, because Router needs one to build
            // the request.
            val activity = activity ?: return@setOnClickListener
            Router.buildRequest(activity, "/web/full_screen")
                .withString("extra_url", UrlConstants.faqFirstUrl)
                .navigate()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // On failure, a toast appears only when the error message is non-empty, and the diamond
        // count on screen stays unchanged.
        walletViewModel.diamondLiveData.observe(viewLifecycleOwner) { result ->
            Logger2.d("tag_wallet", "getMyDiamondCount:$result")
            when (result) {
                is Result2.Success -> {
                    updateMyDiamondCount(result.data)
                }
                is Result2.Failure -> {
                    if (result.error.msg.isNotEmpty()) {
                        showToast(text = result.error.msg)
                    }
                }
            }
        }

        // A Success with a null or empty list shows the empty placeholder. A non-empty list
        // becomes one ExchangeRowItem per config entry. Any other result shows the network-error
        // placeholder.
        walletViewModel.diamondTransferConfigLiveData.observe(viewLifecycleOwner) { result ->
            Logger2.d("tag_wallet", "getDiamondTransferGoldConfig:$result")
            when (result) {
                is Result2.Success -> {
                    if (result.data.isNullOrEmpty()) {
                        showExchangeListEmptyView()
                    } else {
                        val rows = result.data.map { ExchangeRowItem(it) }
                        listAdapter.setItems(rows)
                    }
                }
                else -> {
                    showExchangeNetErrorView()
                }
            }
        }

        walletViewModel.exchangeLiveData.observe(viewLifecycleOwner) { result ->
            Logger2.d("tag_wallet", "exchange:$result")
            // Runs for success and failure alike. It must hide the loading that onExchangeClick
            // showed, because nothing else dismisses it.
            dismissLoading()
            result.showResultToast()
            walletViewModel.getMyDiamondCount()
            requestDiamondExchangeList()
        }
    }

    /**
     * The exchange request is sent only after the user confirms. The config id is converted to
     * Long for the view model.
     */
    override fun onExchangeClick(diamondConfigInfo: GoldDiamondConfigInfo) {
        val dialog = CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.wallet_exchange_confirm_tip))
            .setOnPositive {
                showLoading()
                walletViewModel.exchange(diamondConfigInfo.id.toLong())
            }
            .setDismissAfterClick(true)
            .build()
        dialog.show(childFragmentManager)
    }

    /**
     * Refreshes the balance and the list each time the fragment resumes, so changes made while it
     * was in the background appear.
     */
    override fun onResume() {
        super.onResume()
        walletViewModel.getMyDiamondCount()
        requestDiamondExchangeList()
    }

    private fun requestDiamondExchangeList() {
        // Each config request carries the app's version code, widened to Long.
        walletViewModel.getDiamondTransferGoldConfig(AppInfo.readVersionCode().toLong())
    }

    private fun showExchangeListDisableView() {
        listAdapter.setItems(
            listOf(
                ExchangeListErrorEmptyData(
                    ExchangeListErrorEmptyType.DisableExchange
                )
            )
        )
    }

    private fun showExchangeListEmptyView() {
        listAdapter.setItems(
            listOf(
                ExchangeListErrorEmptyData(
                    ExchangeListErrorEmptyType.ExchangeListEmpty
                )
            )
        )
    }

    private fun showExchangeNetErrorView() {
        listAdapter.setItems(
            listOf(
                ExchangeListErrorEmptyData(
                    ExchangeListErrorEmptyType.NetError
                )
            )
        )
    }

    /**
     * Writes the raw number with no grouping or formatting; for example, 12500 appears as "12500".
     */
    private fun updateMyDiamondCount(diamondCount: Long) {
        binding.tvDiamondCount.text = diamondCount.toString()
    }
}
