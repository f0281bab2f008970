package com.calviren.misu.game.roulette.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.game.binding.RouletteGameBinding
import app.result.Result2
import app.route.Router
import app.viewmodel.RouletteViewModelFactory
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.fragmentViewBinding
import com.calviren.misu.game.R
import com.calviren.misu.game.data.RouletteConfigInfo
import com.calviren.misu.game.roulette.viewmodel.RouletteViewModel

/**
 * The room's roulette game (route "/game/roulette", the room from "extra_room_id"): the jackpot and
 * the players of the current round, read through the roulette view model; the rules button opens
 * the rule dialog with the round's config; the round's winner opens the winner dialog.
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
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rouletteViewModel.gameInfoLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                rouletteConfig = result.data.configInfo
                binding.tvJackpotNum.text = result.data.bonusPool.toString()
                binding.tvJoinedPeople.text = result.data.playerCount.toString()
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
