/*
 * Shows the user's coin balance and a list of coin recharge products, driven by LiveData from a
 * WalletViewModel shared with the host activity. initViews styles the header, registers list
 * delegates and click handlers, then calls showNativeChannelView, which sets up the Google pay
 * channel and requests the recharge list only once that setup succeeds. observeViewModel turns
 * each list result into product rows or a single error or empty row. Tapping a product reports a
 * stat event and starts a purchase behind a loading indicator, and onResume refreshes wallet and
 * package data whenever the screen returns.
 */
package com.calviren.misu.wallet.coin

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.webview.jsbridge.data.NativeMessageType
import com.calviren.misu.anchor.data.AnchorActionType
import com.calviren.misu.operation.rechargepackage.data.EntranceType
import com.calviren.misu.wallet.R
import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.data.ProductType
import com.calviren.misu.wallet.data.RechargeListEmptyError
import com.calviren.misu.wallet.data.RechargeListErrorEmptyType
import wallet.binding.WalletHomeBinding
import com.calviren.misu.wallet.datasource.local.WalletLocalService
import com.calviren.misu.wallet.stat.PayStatEvent
import com.calviren.misu.wallet.viewmodel.WalletViewModel

import app.result.Result2 as DataResult
import app.core.frame.common.lazySafe
import app.resource.ResourceUtils
import app.log.Logger2 as Logger
import app.route.Router
import app.ui.toast.showToast
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.jsbridge.message.NativeMessage
import app.anchor.AnchorModule
import app.url.UrlConstants
import app.operation.OperationModuleImpl
import profile.module.ProfileModule
import app.wallet.adapter.RechargeErrorDelegate
import app.wallet.adapter.RechargeProductDelegate
import app.wallet.ui.diff.WalletItemCallback
import app.wallet2.WalletViewModelFactory
import app.wallet.model.PayChannelCountrySelectData
import app.wallet.model.ProductInfo
import app.wallet.model.RechargeListErrorEmptyData
import app.wallet.model.RechargeListItem
import app.wallet.model.RechargeProductItem
import app.web.bridge.WebChannelView

class CoinFragment : BaseFragment(R.layout.wallet_fragment_coin),
  RechargeProductDelegate.RechargeClickListener {

  /**
   * Every message to web content goes through safe calls on this field, so those messages are
   * skipped while it is null.
   */
  private var webChannelView: WebChannelView? = null

  private val binding by viewBinding(WalletHomeBinding::bind)
  /**
   * Scoped to the activity, so this fragment shares state with anything else in the activity that
   * uses WalletViewModel.
   */
  private val walletViewModel by activityViewModels<WalletViewModel> { WalletViewModelFactory() }

  /**
   * Callers reach this value through safe calls, so a null result skips the package entrance
   * observer and its refresh.
   */
  private val rechargePackageViewModel by lazySafe {
    val activity = requireActivity()
    OperationModuleImpl.getRechargeViewModel(activity)
  }
  /**
   * The list holds either coin product rows or exactly one error or empty row, never both.
   */
  private val listAdapter by lazySafe { MultiTypeListAdapter<RechargeListItem>(WalletItemCallback()) }

  private val countryViewModel by lazySafe {
    val activity = requireActivity()
    ProfileModule.getDecorateViewModel(activity)
  }

  override fun initViews() {
    super.initViews()
    val drawable = DrawableBuilder()
      .rectangle()
      .strokeWidth(1)
      .strokeColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FFE8E8E8))
      .cornerRadius(DisplayUtils.dp(12f))
      .build()
    binding.clGoogleRechargeTitle.background = drawable
    // Each item class must be registered before setItems, or the adapter has no delegate for that
    // row type.
    listAdapter.register(RechargeProductItem::class.java, RechargeProductDelegate(this))
    listAdapter.register(RechargeListErrorEmptyData::class.java, RechargeErrorDelegate())
    // The list is only wired up while the fragment is attached to an activity.
    activity?.let {
      binding.rvRechargeList.adapter = listAdapter
      binding.rvRechargeList.layoutManager = LinearLayoutManager(it)
    }
    binding.viewFaqClickArea.setOnClickListener {
      val activity = activity ?: return@setOnClickListener
      Router.buildRequest(activity, "/web/full_screen")
        .withString("extra_url", UrlConstants.faqZeroUrl)
        .navigate()
    }
    binding.rechargePackageEntrance.setOnClickListener {
      // If the route yields no dialog, the tap does nothing.
      val dialog  = Router.newTarget("operation/recharge_package") as BaseDialogFragment?
      if(dialog!= null){
        val arg = Bundle().apply {
          putInt("extra_source",3)
        }
        dialog.arguments = arg
        dialog.show(childFragmentManager)
      }
    }
    // Runs last, after the list adapter is attached, so list results from the channel setup have
    // somewhere to go.
    showNativeChannelView()
  }

  override fun observeViewModel() {
    super.observeViewModel()
    walletViewModel.coinLiveData.observe(viewLifecycleOwner) {
      Logger.d("tag_wallet", "getMyCoinCount:$it")
      if (it is DataResult.Success) {
        updateMyCoinCount(it.data)
      } else if (it is DataResult.Failure) {
        // A failure with an empty message fails silently and leaves the previous count on screen.
        if (it.error.msg.isNotEmpty()) {
          showToast(it.error.msg)
        }
      }
    }
    walletViewModel.productsLiveData.observe(viewLifecycleOwner) {
      Logger.d("tag_wallet", "getRechargeList:$it")
      // Only coin products become rows: three items with one non-coin item give two rows. If none
      // match, the list ends up empty rather than showing the empty view, which appears only for
      // RechargeListEmptyError.
      val list = mutableListOf<RechargeListItem>()
      if (it is DataResult.Success) {
        it.data.forEach { item ->
          if (item.productType == ProductType.Coin.type) {
            list.add(RechargeProductItem(item))
          }
        }
        listAdapter.setItems(list)
      } else if (it is DataResult.Failure) {
        if (it.error is RechargeListEmptyError) {
          showRechargeListEmptyView()
        } else {
          showRechargeNetErrorView()
        }
      } else {
        showRechargeNetErrorView()
      }
    }
    rechargePackageViewModel?.getEntranceData()?.get(EntranceType.WALLET_COIN)?.observe(viewLifecycleOwner){
      // A null entry hides the entrance, and a non-null entry shows it with that entry's icon.
      if(it==null) binding.rechargePackageEntrance.visibility = View.GONE
      else {
        binding.rechargePackageEntrance.visibility = View.VISIBLE
        binding.rechargePackageEntrance.setImageUrl(it.icon)
      }
    }

    walletViewModel.firstPayLiveData.observe(viewLifecycleOwner) {
      // Only a true value asks the web content to reload its products.
      if (it) {
        webChannelView?.getWebView()?.registerHandler(
          NativeMessage(NativeMessageType.MSG_REFRESH_PRODUCT.msgType, null)
        )
      }
    }

    countryViewModel?.title?.observe(viewLifecycleOwner){
      // Null titles are ignored. A non-null title is stored as the last pay country before it is
      // sent to the web content.
      it ?: return@observe
      WalletLocalService.lastPayChannelCountry = it
      webChannelView?.getWebView()?.registerHandler(
        NativeMessage(NativeMessageType.MSG_COUNTRY_SELECT.msgType, PayChannelCountrySelectData(it))
      )
    }
  }

  override fun onRechargeClick(productInfo: ProductInfo) {
    val event = PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
      btn.set(PayStatEvent.Btn.RECHARGE)
      type.set(PayStatEvent.Type.GOOGLE)
      amount.set(productInfo.coin)
      currency.set(productInfo.priceCurrencyCode)
    }
    // The click is reported before the activity check, so it is counted even when the purchase
    // cannot start.
    event.report()
    val activity = activity ?: return
    showLoading()
    // Each tap makes a new LiveData with its own observer. The first emission dismisses the
    // loading indicator, whatever the result.
    walletViewModel.buyProduct(activity, productInfo).observe(viewLifecycleOwner) {
      dismissLoading()
    }
  }


  override fun onResume() {
    super.onResume()
    // This runs on every resume, so the balance and products are fetched again after returning
    // from a purchase or another screen.
    walletViewModel.refresh()
    rechargePackageViewModel?.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Reported once each time the view is created.
    AnchorModule.reportAnchorAction(AnchorActionType.OPEN_RECHARGE)
  }
  private fun showRechargeUnSupportView() {
    listAdapter.setItems(
      listOf(RechargeListErrorEmptyData(RechargeListErrorEmptyType.GoogleNoInstall))
    )
  }

  private fun showRechargeNetErrorView() {
    listAdapter.setItems(
      listOf(RechargeListErrorEmptyData(RechargeListErrorEmptyType.NetError))
    )
  }

  private fun showRechargeListEmptyView() {
    listAdapter.setItems(
      listOf(RechargeListErrorEmptyData(RechargeListErrorEmptyType.RechargeListEmpty))
    )
  }

  private fun showNativeChannelView() {
    // The native list is shown and the web channel container is hidden.
    binding.clNativeChannel.setVisibility(View.VISIBLE)
    binding.flWebChannel.setVisibility(View.GONE)
    walletViewModel.setupPayChannel(PayChannel.Google).observe(viewLifecycleOwner) {
      if (it is DataResult.Success) {
        // The list result arrives later through productsLiveData, which observeViewModel handles.
        walletViewModel.getRechargeList(PayChannel.Google)
      } else if (it is DataResult.Failure) {
        // 1001: network error, 1002: Google payment not available
        when (it.error.serverCode) {
          1001 -> {
            showRechargeNetErrorView()
          }
          1002 -> {
            showRechargeUnSupportView()
          }
        }
      }
    }
  }

  private fun updateMyCoinCount(count: Long) {
    // The count is shown as plain digits with no grouping, so 12000 appears as "12000".
    binding.tvCoinCount.text = count.toString()
  }
}
