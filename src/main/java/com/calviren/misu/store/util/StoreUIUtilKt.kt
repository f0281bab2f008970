/*
 * Top-level store UI helpers that turn a numeric goods type into its section title, fill a text
 * view with a clock icon and a day count, and open the purchase confirmation and purchase success
 * dialogs on a given FragmentManager. The functions share no state, and each one resolves its
 * strings through the resource helper when it is called.
 */
@file:JvmName("StoreUIUtilKt")

package com.calviren.misu.store.util

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.resource.ResourceUtils.getString
import app.route.Router
import app.util.DateUtils2
import app.util.setDrawableAtStart
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.dialog.BuySuccessDialog

/**
 * Any type other than car, theme or frame gives an empty string, so callers get a blank title and
 * no exception.
 */
fun getGoodTypeTitle(type: Int): String {
    return when (type) {
        StoreGoodType.CAR.type -> getString(R.string.store_cars)
        StoreGoodType.THEME.type -> getString(R.string.store_themes)
        StoreGoodType.FRAME.type -> getString(R.string.store_frames)
        else -> ""
    }
}


/**
 * When remainingTime is zero or negative, both the text and every compound drawable are cleared.
 * Otherwise the value goes through DateUtils2.toDaysCeil into the common days string.
 */
fun bindRemainingDays(storeType: StoreGoodType,textview: AppCompatTextView, remainingTime: Long) {
    if (remainingTime <= 0) {
        textview.text = ""
        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    } else {
        // Theme goods get the white clock icon and every other goods type gets the default one.
        setDrawableAtStart(
            textview,
            if(storeType.type == StoreGoodType.THEME.type)R.drawable.store_clock_white_ic else R.drawable.store_clock_ic
        )
        textview.text = getString(
            com.calviren.misu.R.string.common_days,
            DateUtils2.toDaysCeil(remainingTime)
        )
    }
}


/**
 * 展示购买成功弹窗
 */
fun showBuySuccessDialog(goodsInfo:StoreGoodsInfo,fragmentManager: FragmentManager) {
    (Router.instance.newTarget("/buy_success") as? BuySuccessDialog)?.let { buySuccessDialog ->
        Bundle().apply {
            // goodsInfo is the only argument passed, and it must be Parcelable to go into this
            // Bundle.
            putParcelable("extra_good_info", goodsInfo)
        }.let {
            buySuccessDialog.arguments = it
        }
        // Nothing is shown when the router target is not a BuySuccessDialog, because the as? cast
        // then yields null and the let block is skipped.
        buySuccessDialog.show(fragmentManager, "BuySuccessDialog")
    }
}


/**
 * 展示确定购买弹窗
 */
fun showConfirmBuyDialog(goodsInfo: StoreGoodsInfo,fragmentManager: FragmentManager,confirmClick:() -> Unit) {
    // The message is the fixed confirm string. confirmClick runs only from the positive button,
    // and setDismissAfterClick(true) closes the dialog after that click.
    CommonDialog.Builder().setMessage(getString(R.string.store_buy_confirm))
        .setPositiveText(getString(R.string.store_buy)).setOnPositive {
            confirmClick()
        }.setDismissAfterClick(true).build().show(fragmentManager,"ConfirmBuyDialog")
}
