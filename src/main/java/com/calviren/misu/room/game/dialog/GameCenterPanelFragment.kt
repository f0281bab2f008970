/*
 * Builds the room's game center bottom sheet and sends a tap on each entry to a native dialog, an
 * in-app web page or a scheme link. loadData fills the list in one of two ways. If the dynamic
 * config has game center entries, the list is the header plus those entries. Otherwise it is the
 * header plus built-in entries with ids 1 to 5, and id 6 is added when isGemWhite is set. register
 * binds item taps to one listener, which first dismisses the panel and then dispatches on the
 * item's action and id. onResume and dismiss both set the greedy-animal dot from the same
 * isGemWhite flag.
 */
package com.calviren.misu.room.game.dialog

import android.os.Bundle
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.profile.dot.getGreedyAnimalDot
import com.calviren.misu.room.R
import com.calviren.misu.room.bottom.RoomBottomDialogFragment
import app.dot.NormalDot
import app.feature.bottomsheet.BottomActionItem
import app.feature.bottomsheet.BottomActionListener
import app.feature.bottomsheet.BottomTextBinder
import app.feature.bottomsheet.BottomTextInfo
import app.feature.bottomsheet.Diffable
import game.item.adapter.GameItemAdapter
import app.room.RoomModule
import app.route.Router
import app.navigation.Router as SchemeRouter
import app.util.DisplayUtils
import app.url.UrlConstants
import app.web.bridge.WebPageBuilder
import app.resource.ResourceUtils

class GameCenterPanelFragment : RoomBottomDialogFragment() {
    override fun register() {
        // The panel dismisses itself before dispatching, and every follow-up screen is shown
        // through parentFragmentManager rather than through this dialog.
        listAdapter.addBinder(BottomActionItem::class.java, GameItemAdapter(this, object : BottomActionListener {
            override fun onBottomAction(info: BottomActionItem) {
                dismiss()
                // With a non-empty action, ids 1 and 2 still open the native red packet and
                // roulette dialogs, so the action text is ignored for them. Any other id treats
                // the action as a link.
                if (info.action.isNotEmpty()) {
                    when (info.id) {
                        1 -> {
                            showSendRedPacketDialog()
                        }
                        2 -> {
                            showRouletteDialog()
                        }
                        else -> {
                            // An action starting with http opens a web page four fifths of the
                            // screen tall. Multiplying before dividing keeps integer precision,
                            // e.g. 1999 * 4 = 7996 and 7996 / 5 = 1599. Any other action string
                            // goes to the scheme router.
                            if (info.action.startsWith("https") || info.action.startsWith("http")) {
                                WebPageBuilder().withHeight(DisplayUtils.getScreenHeight() * 4 / 5)
                                        .createFragment()?.showUrl(parentFragmentManager, info.action)
                            } else {
                                SchemeRouter.openUrl(requireContext(), info.action)
                            }
                        }
                    }
                } else {
                    // Without an action, ids 1 to 6 map to built-in screens. Any other id only
                    // closes the panel, since dismiss has already run.
                    when (info.id) {
                        1 -> {
                            showSendRedPacketDialog()
                        }
                        2 -> {
                            showRouletteDialog()
                        }
                        3 -> {
                            showLuckFruit()
                        }
                        4 -> {
                            showSmashGoldenEgg()
                        }
                        5 -> {
                            showGameSlotsDialog()
                        }
                        6 -> {
                            showGreedyAnimal()
                        }
                    }
                }
            }
        }))
        // Header rows (BottomTextInfo) use their own binder, so the list can mix a title with
        // action items.
        listAdapter.addBinder(BottomTextInfo::class.java, BottomTextBinder())
    }

    /**
     * The four web helpers differ only in the UrlConstants entry. When createFragment returns
     * null, the safe call skips showUrl and nothing appears.
     */
    private fun showGameSlotsDialog() {
        WebPageBuilder().withHeight(DisplayUtils.getScreenHeight() * 4 / 5)
                .createFragment()?.showUrl(parentFragmentManager, UrlConstants.slotsUrl)
    }

    private fun showGreedyAnimal() {
        WebPageBuilder().withHeight(DisplayUtils.getScreenHeight() * 4 / 5)
                .createFragment()?.showUrl(parentFragmentManager, UrlConstants.greedyAnimalUrl)
    }


    private fun showLuckFruit() {
        WebPageBuilder().withHeight(DisplayUtils.getScreenHeight() * 4 / 5)
                .createFragment()?.showUrl(parentFragmentManager, UrlConstants.greedyUrl)
    }

    private fun showSmashGoldenEgg() {
        WebPageBuilder().withHeight(DisplayUtils.getScreenHeight() * 4 / 5)
                .createFragment()?.showUrl(parentFragmentManager, UrlConstants.goldenEggUrl)
    }

    /**
     * The route lookup may return null, and then no dialog opens. The room id is passed as
     * extra_room_id and falls back to 0 when RoomModule has none.
     */
    private fun showRouletteDialog() {
        val rouletteDialog = Router.instance.newTarget("/game/roulette") as BaseDialogFragment?
        if (rouletteDialog != null) {
            val bundle = Bundle()
            bundle.putLong(
                "extra_room_id",
                RoomModule.getRoomId() ?: 0
            )
            rouletteDialog.arguments = bundle
            rouletteDialog.show(parentFragmentManager)
        }
    }

    /**
     * Same steps as the roulette dialog, with the target cast to BottomDialogFragment instead.
     */
    private fun showSendRedPacketDialog() {
        val sendRedPacketDialog =
            Router.instance.newTarget("/game/send_red_packet") as BottomDialogFragment?
        if (sendRedPacketDialog != null) {
            val bundle = Bundle()
            bundle.putLong(
                "extra_room_id",
                RoomModule.getRoomId() ?: 0
            )
            sendRedPacketDialog.arguments = bundle
            sendRedPacketDialog.show(parentFragmentManager)
        }
    }

    /**
     * The header row always comes first. When the dynamic config exists and its gameCenters list
     * is non-empty, only those entries follow and the early return skips every built-in entry.
     */
    override fun loadData() {
        super.loadData()
        val datas = ArrayList<Diffable>()
        datas.add(BottomTextInfo(ResourceUtils.getString(R.string.room_game_center)))
        val dynamicConfig = ConfigManager.getInstance().dynamicConfig
        if (dynamicConfig != null) {
            if (dynamicConfig.roomConfig.gameCenters.isNotEmpty()) {
                dynamicConfig.roomConfig.gameCenters.map {
                    // Config entries pass 0 as the first argument, where built-ins pass a
                    // drawable, and they carry the config's own id, action and icon. That id then
                    // drives the dispatch in register.
                    BottomActionItem(
                        0, it.name,
                        it.id, it.action, it.icon
                    )
                }.let {
                    datas.addAll(it)
                }
                listAdapter.setItems(datas)
                return
            }
        }
        // Fallback entries have no action, so their ids 1 to 6 must match the cases in the
        // no-action branch of register.
        datas.add(
            BottomActionItem(
                R.drawable.icon_ic_gamecenter_luckybag,
                ResourceUtils.getString(R.string.room_game_center_lucky_bag),
                1
            )
        )
        datas.add(
            BottomActionItem(
                R.drawable.icon_ic_gamecenter_superwinner,
                ResourceUtils.getString(R.string.room_game_center_super_winnder),
                2
            )
        )
        datas.add(
            BottomActionItem(
                R.drawable.icon_ic_gamecenter_luckyfruit,
                ResourceUtils.getString(R.string.room_game_center_lucky_fruit),
                3
            )
        )
        datas.add(
            BottomActionItem(
                com.calviren.misu.room.R.drawable.icon_ic_gamecenter_egg,
                ResourceUtils.getString(R.string.room_game_center_lucky_egg),
                4
            )
        )
        datas.add(
            BottomActionItem(
                com.calviren.misu.room.R.drawable.img_game_slots,
                ResourceUtils.getString(R.string.room_game_center_slots),
                5
            )
        )

        // The greedy-animal entry (id 6) appears only when isGemWhite is true, the same flag that
        // shows or hides its dot.
        if (ConfigManager.getInstance().isGemWhite) {
            datas.add(
                BottomActionItem(
                    com.calviren.misu.R.drawable.common_greedy_animal,
                    ResourceUtils.getString(com.calviren.misu.R.string.common_greedy_animal),
                    6
                )
            )
        }

        listAdapter.setItems(datas)
    }


    /**
     * The dot is synced with isGemWhite every time the panel resumes. It is shown as a
     * NormalDot(true) when the flag is set and hidden otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (ConfigManager.getInstance().isGemWhite){
            getGreedyAnimalDot().show(NormalDot(true))
        }else{
            getGreedyAnimalDot().hide()
        }
    }

    /**
     * dismiss also runs at the start of every item tap, so each tap applies the dot state again
     * after the panel closes.
     */
    override fun dismiss() {
        super.dismiss()
        if (ConfigManager.getInstance().isGemWhite){
            getGreedyAnimalDot().show(NormalDot(true))
        }else{
            getGreedyAnimalDot().hide()
        }
    }
}
