package com.calviren.misu.game.roulette.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.game.binding.RouletteGameBinding
import app.result.Result2
import app.route.Router
import app.ui.toast.showResultToast
import app.viewmodel.RouletteViewModelFactory
import app.wallet.WalletModuleProxy
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.fragmentViewBinding
import com.calviren.misu.game.R
import com.calviren.misu.game.data.RouletteConfigInfo
import com.calviren.misu.game.roulette.viewmodel.RouletteViewModel
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import redpacket.data.coinValues
import roulette.model.RoulettePlayer

/**
 * The room's roulette game (route "/game/roulette", the room from "extra_room_id"): the jackpot and
 * the players of the current round, read through the roulette view model; the four bet buttons bet
 * their amounts (the tree names none of its own: the game module's coin presets, as red packets
 * offer them), too few coins opening the wallet dialog; the rules button opens the rule dialog with
 * the round's config; the round's winner opens the winner dialog.
 */
class RouletteDialog : BaseDialogFragment(R.layout.game_layout_roulette_game) {

    var roomId: Long = 0L

    private val binding: RouletteGameBinding by fragmentViewBinding(RouletteGameBinding::bind)

    private val rouletteViewModel by viewModels<RouletteViewModel> { RouletteViewModelFactory() }

    private var rouletteConfig: RouletteConfigInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindObject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnCollapse.setOnClickListener { dismiss() }
        binding.btnRules.setOnClickListener {
            RouletteRuleDialog().apply { rouletteConfig = this@RouletteDialog.rouletteConfig }.show(parentFragmentManager)
        }
        binding.betBtnLayout.run { listOf(btnBet1, btnBet2, btnBet3, btnBet4) }.forEachIndexed { index, button ->
            button.text = coinValues[index].toString()
            button.setOnClickListener { bet(coinValues[index]) }
        }
    }

    private fun bet(betAmount: Int) {
        rouletteViewModel.betting(betAmount, roomId).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> rouletteViewModel.fetchRouletteGameInfo(roomId)
                is Result2.Failure -> if (result.error is CurrencyNotSufficientError) {
                    activity?.let { WalletModuleProxy.instance.showWalletNotSufficientDialog(it, childFragmentManager) }
                } else {
                    showResultToast(result)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rouletteViewModel.gameInfoLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                rouletteConfig = result.data.configInfo
                binding.tvJackpotNum.text = result.data.bonusPool.toString()
                binding.tvJoinedPeople.text = result.data.playerCount.toString()
                binding.roulette.setPlayers(result.data.playerInfoList.map { RoulettePlayer(it.uid, it.avatar) }, null)
            }
        }
        rouletteViewModel.winnerResult.observe(viewLifecycleOwner) { notify ->
            (Router.instance.newTarget("/game/roulette_winner") as BaseDialogFragment?)
                ?.apply { arguments = Bundle().apply { putParcelable("extra_roulette_winner_notify", notify) } }
                ?.show(parentFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        rouletteViewModel.fetchRouletteGameInfo(roomId)
    }
}
