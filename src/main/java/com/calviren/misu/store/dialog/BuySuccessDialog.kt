/*
 * Shows a fixed-width dialog after a purchase that lets the user apply the bought item at once.
 * onCreate fills goodsInfo from the arguments, and initViews relies on it for the usage hint and
 * the use button. The view model is taken from the activity, so this dialog shares one instance
 * with the activity's other screens.
 */
package com.calviren.misu.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.result.Result2
import app.store.viewmodel.StoreViewModelFactory
import app.ui.toast.showResultToast
import app.util.DisplayUtils
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.data.UserGoodOpType
import store.binding.StoreBuySuccessBinding
import com.calviren.misu.store.viewmodel.StoreViewModel

class BuySuccessDialog : BaseDialogFragment(R.layout.store_dialog_buy_success) {

    var goodsInfo: StoreGoodsInfo? = null

    private val binding by viewBinding(StoreBuySuccessBinding::bind)

    private val storeViewModel: StoreViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { StoreViewModelFactory() }
    )

    /**
     * Returns doing nothing while no dialog or window exists; onStart calls it so the 303dp width
     * and transparent background apply to the shown window.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(DisplayUtils.dpToPx(303F), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnUseNow.setOnClickListener {
            // Without goodsInfo the button does nothing.
            val goodsInfo = goodsInfo ?: return@setOnClickListener
            // Each click sends a new request and adds another observer; the dialog closes only on
            // success, and stays open after the toast otherwise.
            storeViewModel.operateUserGood(goodsInfo.id, UserGoodOpType.USE, goodsInfo.goodsType)
                .observe(viewLifecycleOwner) { rlt ->
                    showResultToast(rlt)
                    if (rlt is Result2.Success) {
                        dismiss()
                    }
                }
        }

        // let without ?. still runs when goodsInfo is null, so type is null and the text is empty;
        // a CAR or FRAME good gets the profile text, a THEME good the room text.
        val usageMethod = goodsInfo?.goodsType.let { type ->
            val canPreviewFlag =
                (type == StoreGoodType.CAR.type || type == StoreGoodType.FRAME.type)
            if (canPreviewFlag) {
                ResourceUtils.getString(R.string.store_profile_use)
            } else if (type == StoreGoodType.THEME.type) {
                ResourceUtils.getString(R.string.store_room_use)
            } else {
                ""
            }
        }
        binding.tvUseDesc.text = usageMethod
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no entry under this key, goodsInfo stays null.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
