/*
 * Shows the signed-in user's own id with its expiry date and a renew button, or hides the whole
 * layout when there is nothing to show. onCreate registers the observer on the user id LiveData
 * and then issues the request. The result flows to onUserInfoLoaded, which asks for the full
 * GoodIdInfo of that id, and onGoodIdLoaded either binds both records or hides the root. The renew
 * button opens the same buy dialog route as the customize screen.
 */
package com.calviren.misu.store.id.comp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.store.R
import com.calviren.misu.store.data.GoodIdInfo
import com.calviren.misu.store.data.UserGoodIdInfo
import com.calviren.misu.store.viewmodel.StoreViewModel
import app.resource.ResourceUtils
import app.network.model.ApiResponse
import app.result.Result2
import app.route.Router
import app.util.DateUtils2
import store.binding.MyGoodIdLayoutBinding
import app.store.viewmodel.StoreViewModelFactory
import store.goods.model.UserGoodIdInfoResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyGoodIdComp(lifecycleOwner: LifecycleOwner, val binding: MyGoodIdLayoutBinding) :
    ViewComponent(lifecycleOwner) {

    private val storeViewModel by viewModels<StoreViewModel> { StoreViewModelFactory() }

    /**
     * The success payload is an ApiResponse wrapping a UserGoodIdInfoResult. Null wrapper data or
     * a null goodIdInfo hides the layout. Non-success results leave visibility untouched.
     */
    private fun onUserInfoLoaded(it: Result2<*>) {
        when (it) {
            is Result2.Success -> {
                val info = (it.data as ApiResponse<*>).data as UserGoodIdInfoResult?
                val userGoodIdInfo = info?.goodIdInfo
                if (userGoodIdInfo == null) {
                    binding.root.visibility = View.GONE
                    return
                }
                storeViewModel.getGoodIdInfo(userGoodIdInfo.goodId).observe(getLifecycleOwner()) {
                    onGoodIdLoaded(userGoodIdInfo, it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Any result other than Success, including failures, hides the layout.
     */
    private fun onGoodIdLoaded(info: UserGoodIdInfo, it: Result2<*>) {
        when (it) {
            is Result2.Success -> {
                val goodIdInfo = it.data as GoodIdInfo
                bindGoodIdInfo(info, goodIdInfo)
            }
            else -> {
                binding.root.visibility = View.GONE
            }
        }
    }

    private fun openRenewDialog(goodIdInfo: GoodIdInfo, view: View) {
        val destination = "/buy_id"
        val dialogFragment = Router.newTarget(destination) as BottomDialogFragment?
        dialogFragment?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_good_id_info", goodIdInfo)
                // Always true here, because this dialog is only opened for an id the user already
                // holds.
                putBoolean("extra_has_customized_id_info", true)
            }
            show(this@MyGoodIdComp.getFragmentManager())
        }
    }

    /**
     * The observer is attached before the request is sent.
     */
    override fun onCreate() {
        super.onCreate()
        observeUserGoodId()
        requestUserGoodId()
    }

    private fun requestUserGoodId() {
        storeViewModel.getMyGoodIdInfo()
    }

    private fun observeUserGoodId() {
        storeViewModel.getUserGoodIdInfo().observe(getLifecycleOwner()) {
            onUserInfoLoaded(it)
        }
    }

    /**
     * Makes the root visible, since earlier results may have hidden it. The expiry is read as
     * epoch milliseconds and formatted in the device's default time zone, so an expire of 0 prints
     * 1970.01.01 in a UTC zone. As on the customize card, price and duration come from the first
     * price with discount 100 and stay unchanged when there is none.
     */
    private fun bindGoodIdInfo(info: UserGoodIdInfo, goodIdInfo: GoodIdInfo) {
        binding.root.visibility = View.VISIBLE
        binding.goodIdItem.goodId.text = info.goodId.toString()
        val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
        val expireDate = dateFormat.format(Date(info.expire))
        binding.goodIdItem.expire.visibility = View.VISIBLE
        binding.goodIdItem.expire.text = ResourceUtils.getString(
            R.string.store_id_expire,
            expireDate
        )
        binding.goodIdItem.btn.text = ResourceUtils.getString(com.calviren.misu.R.string.common_renew)
        binding.goodIdItem.btn.setOnClickListener { view ->
            openRenewDialog(goodIdInfo, view)
        }

        val prices = goodIdInfo.prices
        prices.firstOrNull { it.discount == 100 }?.also {
            binding.goodIdItem.goldCoins.text = it.price.toString()
            binding.goodIdItem.duration.text = ResourceUtils.getString(
                com.calviren.misu.R.string.common_month_num,
                DateUtils2.toMonths(it.duration)
            )
        }
    }
}
