package app.viewmodel

import androidx.lifecycle.LiveData
import app.game.data.LuckyFruitShowResult
import app.network.model.ApiResponse
import app.result.Result2

/**
 * 作用：
 * - 统一暴露游戏信息数据源
 *
 * 依赖实体/基础类型：
 * - LiveData<Result2<ApiResponse<LuckyFruitShowResult>>>
 */
interface GameInfoSource {
    /**
     * 游戏信息数据流
     */
    val gameInfo: LiveData<Result2<ApiResponse<LuckyFruitShowResult>>>
}
