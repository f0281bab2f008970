/*
 * Starts twenty feature modules in one pass: start puts them in a fixed list and calls loadService
 * on each, first to last. Some modules are reached through an instance property, and the rest are
 * used directly as objects.
 */
package com.startup.init

import android.content.Context
import app.account.AccountModule
import app.anchor.AnchorModule
import app.bag.BagModule
import app.emotion.EmotionModule
import app.follow.FollowModule
import app.game.GameModule
import app.music.MusicDynamicModule
import app.operation.OperationModuleImpl
import app.party.module.PartyModule
import app.rank.RankDynamicModule
import app.room.RoomModule
import app.search.SearchModule
import app.share2.ShareModule
import app.theme.ThemeModule
import app.wallet.WalletModuleProxy
import app.welnonia.WelnoNiaModule
import com.calviren.frame.aab.BaseDynamicModule
import gift.GiftModule
import level.vip.api.VipModule
import message.MessageServiceModule
import profile.module.ProfileModule

/**
 * Starts the feature modules once the app's services are set up: each module registers itself on
 * first touch and then loads its service implementation.
 */
object ModuleBootstrap {

    fun start(context: Context) {
        // The list is typed with a star projection so that modules over different service types
        // fit in one list, and the order here is the order in which their services load.
        val modules: List<BaseDynamicModule<*>> = listOf(
            AccountModule.instance, ProfileModule, RoomModule, MessageServiceModule, GiftModule, WelnoNiaModule.instance,
            VipModule, BagModule, AnchorModule, GameModule, FollowModule, EmotionModule,
            MusicDynamicModule, ShareModule, RankDynamicModule, PartyModule, ThemeModule, WalletModuleProxy.instance,
            OperationModuleImpl, SearchModule.instance
        )
        // This runs on the caller's thread, and an exception from one loadService stops every
        // module after it in the list.
        modules.forEach { it.loadService() }
    }
}
