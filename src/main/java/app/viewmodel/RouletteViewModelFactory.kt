/*
 * Creates the game, red packet and roulette view models for a ViewModelProvider, choosing one by
 * the requested class. Any other class throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.game.redpacket.viewmodel.RedPacketViewModel
import com.calviren.misu.game.roulette.viewmodel.RouletteViewModel
import com.calviren.misu.game.viewmodel.GameViewModel

/**
 * 作用：
 * - 根据 ViewModel 类型创建对应实例
 *
 * 关联接口：
 * - GameViewModel
 * - RedPacketViewModel
 * - RouletteViewModel
 *
 * 被调用接口：
 * - ViewModelProvider
 *
 * 依赖实体/基础类型：
 * - ViewModel
 */
class RouletteViewModelFactory : ViewModelProvider.Factory {
    /**
     * 创建 ViewModel
     *
     * @param modelClass ViewModel 类型
     * @return ViewModel 实例
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom tests whether the requested class is a supertype of each model. A
        // request for a shared base type such as ViewModel therefore gets the first match in this
        // order, GameViewModel.
        return when {
            // Each call builds a new instance with no constructor arguments, and the provider
            // keeps it in its store.
            modelClass.isAssignableFrom(GameViewModel::class.java) -> GameViewModel()
            modelClass.isAssignableFrom(RedPacketViewModel::class.java) -> RedPacketViewModel()
            modelClass.isAssignableFrom(RouletteViewModel::class.java) -> RouletteViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
