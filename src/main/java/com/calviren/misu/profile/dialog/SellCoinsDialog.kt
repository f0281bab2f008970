/*
 * Shows a dialog where the user chooses how many coins to sell to a buyer whose profile is shown
 * at the top. The wallet balance, loaded through the wallet view model, caps the typed amount. The
 * send button is enabled only for a positive number within that cap. Pressing it hands the buyer's
 * uid and name and the amount to SellCoinsListener, then dismisses. The Builder copies the buyer,
 * the listener and the outside-touch flag onto the dialog, so these must be set before the dialog
 * is shown.
 */
package com.calviren.misu.profile.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import com.calviren.frame.mvvm.view.viewBinding
import app.level.view.SvipViewHelper
import app.resource.ResourceUtils
import app.result.Result2 as DataResult
import app.result.lazyNone
import app.util.DisplayUtils
import app.wallet.WalletModuleProxy
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.UserInfo
import app.profile.binding.SellCoinsBinding

/**
 * 发起售币对话框
 */
class SellCoinsDialog: BaseDialogFragment(R.layout.profile_dialog_sell_coins) {

    /**
     * Upper bound for the typed amount. It stays 0 until a successful balance arrives, so until
     * then any positive entry is clamped to 0.
     */
    private var coins: Long = 0
    private var buyerUserInfo: UserInfo? = null
    private var listener : SellCoinsListener? = null

    interface SellCoinsListener {
        fun onSellCoins(uid: Long, name: String, count: Int)
    }

    class Builder {

        private var buyerUserInfo: UserInfo? = null
        private var listener : SellCoinsListener? = null
        private var canceledOnTouchOutsideValue: Boolean = true

        fun setBuyerUserInfo(buyerUserInfo: UserInfo) : Builder {
            this.buyerUserInfo = buyerUserInfo
            return this
        }

        fun setListener(cb: SellCoinsListener?) : Builder {
            this.listener = cb
            return this
        }

        fun setCanceledOnTouchOutsideValue(b: Boolean): Builder {
            canceledOnTouchOutsideValue = b
            return this
        }

        fun build() : SellCoinsDialog {
            val dialog = SellCoinsDialog()
            // A null buyer leaves the dialog's buyer unset: the header stays unfilled and the send
            // button does nothing.
            buyerUserInfo?.apply { dialog.setBuyerUserInfo(this) }
            dialog.setCanceledOnTouchOutsideValue(canceledOnTouchOutsideValue)
            dialog.setSellCoinsDialogListener(listener)
            return dialog
        }
    }
    /**
     * 外部点击消失
     */
    private var canceledOnTouchOutsideValue : Boolean = true
    private val  binding by viewBinding(SellCoinsBinding::bind)
    private val walletViewModel by lazyNone {
        WalletModuleProxy.instance.getWalletViewModel(this)
    }

    override fun initViews() {
        super.initViews()
        buyerUserInfo?.apply {
            binding.ivAvatar.setImageUrl(this.url)
            binding.tvName.text = this.name

            SvipViewHelper.applyNameGradient(this.svipLevel, this.vipLevel, binding.tvName)

            binding.tvSid.text = "UID:${this.shortId}"
            binding.levelView.bindLevel(this.level)
        }

        binding.etSellNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clamping rewrites the text, which re-enters this watcher with num equal to coins and
            // takes the else branch. With coins = 500, typing 800 becomes "500" and enables the
            // button; with coins = 0, typing 5 becomes "0" and disables it.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val num = Integer.parseInt(s.toString())
                    if (num > coins) {
                        //超出数量限制，就只能发所有子役
                        binding.etSellNum.setText(Editable.Factory.getInstance().newEditable("$coins"))
                        // Puts the cursor back at the end of the replaced text.
                        binding.etSellNum.setSelection(binding.etSellNum.text.toString().length)

                    } else {
                        binding.btnSellCoins.isEnabled = num > 0
                        if (num > 0) {
                            binding.btnSellCoins.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                        } else {
                            binding.btnSellCoins.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_A0A0A0))
                        }
                    }

                } catch (e: Exception) {
                    // Empty text or anything parseInt rejects, such as a value beyond the Int
                    // range, lands here and disables the button.
                    binding.btnSellCoins.isEnabled = false
                    binding.btnSellCoins.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_A0A0A0))
                }
            }
        })
        binding.btnSellCoins.setOnClickListener {
            try {
                // Without a buyer the click is ignored and the dialog stays open.
                this.buyerUserInfo ?: return@setOnClickListener
                // The text is parsed again; if parsing fails, the exception is swallowed and the
                // dialog is not dismissed.
                val num = Integer.parseInt(binding.etSellNum.text.toString())
                listener?.onSellCoins(buyerUserInfo!!.uid, buyerUserInfo!!.name, num)
                // Dismissal follows the listener call and also happens when no listener was set.
                dismiss()
            } catch (e: Exception) {
            }
        }

        binding.closeIv.setOnClickListener {
            dismiss()
        }

        binding.etSellNum.isFocusable = true
        binding.etSellNum.isFocusableInTouchMode = true
        binding.etSellNum.requestFocus()
    }

    override fun loadData() {
        // The view model may be null, in which case no refresh or balance is requested and coins
        // stays 0.
        walletViewModel?.refresh()
    }

    override fun observeViewModel() {
        walletViewModel?.observeBalance()?.observe(viewLifecycleOwner) {
            // Only successful results update the shown balance and the cap; other results leave
            // both unchanged.
            if (it is DataResult.Success<Long>) {
                binding.tvCoins.text = "${it.data}"
                coins = it.data

            }
        }
    }

    override fun onStart() {
        super.onStart()
        //调整dialog的窗口大小
        with(dialog?.window) {
            // The width is the screen width less 40dp, the height wraps the content, and the
            // window background is made transparent.
            this?.setLayout(DisplayUtils.screenWidth() - DisplayUtils.dpToPx(40F), WindowManager.LayoutParams.WRAP_CONTENT)
            this?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setCanceledOnTouchOutside(canceledOnTouchOutsideValue)
        // The same flag drives both outside-touch dismissal and general cancelability, so false
        // also stops the dialog being cancelled by other means.
        setCancelable(canceledOnTouchOutsideValue)
    }

    fun setBuyerUserInfo(buyerUserInfo: UserInfo) {
        this.buyerUserInfo = buyerUserInfo
    }

    fun setCanceledOnTouchOutsideValue(canceledOnTouchOutsideValue: Boolean) {
        this.canceledOnTouchOutsideValue = canceledOnTouchOutsideValue
    }

    fun setSellCoinsDialogListener(listener: SellCoinsListener?) {
        this.listener = listener
    }
}
