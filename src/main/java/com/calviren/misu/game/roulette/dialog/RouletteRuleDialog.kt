/*
 * Shows the roulette rules in a dialog centered at 80% of screen width, filled from a
 * RouletteConfigInfo that Router.instance.bindObject is asked to fill in onCreate. The text joins
 * three string resources with blank lines between them. The first resource is formatted with the
 * config's limit and the payout percentage left after both rebates. Without a config the dialog
 * dismisses itself.
 */
package com.calviren.misu.game.roulette.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.util.DisplayUtils
import app.resource.ResourceUtils
import app.route.Router
import com.calviren.frame.mvvm.view.fragmentViewBinding
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.game.R
import com.calviren.misu.game.data.RouletteConfigInfo
import app.game.binding.RouletteRulesBinding
import java.math.BigDecimal

/**
 * 游戏规则说明UI
 */
internal class RouletteRuleDialog : BaseDialogFragment(R.layout.game_dialog_roulette_rule) {

    private val binding:RouletteRulesBinding by fragmentViewBinding(RouletteRulesBinding::bind)

    var rouletteConfig: RouletteConfigInfo? = null

    private fun resetDialogAttributes() {
        dialog?.apply {
            window?.apply {
                setWindowAnimations(R.style.GameRouletteWinnerDialogAnim)
                val width = DisplayUtils.getScreenWidth()
                setLayout(
                    (width * 0.8).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attrs = attributes
                attrs.gravity = Gravity.CENTER
                attrs.dimAmount = 0.7f
                attributes = attrs
            }
        }
    }


    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // A missing config dismisses and returns early, so only the close button is wired and no
        // text is set.
        val rouletteConfig = rouletteConfig ?: run {
            dismiss()
            return
        }

        // With officialRebate 0.05 and ownerRebate 0.1, 1 - 0.05 - 0.1 = 0.85. movePointRight
        // gives 85.0, stripTrailingZeros gives 85, and the text shows "85%". Going through
        // toString before toBigDecimal keeps the decimal digits as printed, so the subtraction
        // stays exact.
        val screenText = (ResourceUtils.getString(
            R.string.game_rules_1,
            rouletteConfig.limitNum,
            (BigDecimal.ONE - rouletteConfig.officialRebate.toString().toBigDecimal() - rouletteConfig.ownerRebate.toString().toBigDecimal())
                .movePointRight(2).stripTrailingZeros().toPlainString() + "%"
        )
            .toString() + "\n\n" + ResourceUtils.getString(R.string.game_rules_2)) + "\n\n" + ResourceUtils.getString(R.string.game_rules_3)

        binding.rulesText.text = screenText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindObject(this)
    }

    /**
     * Window size, dim and animation are set after super.onStart, once the dialog's window exists.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
