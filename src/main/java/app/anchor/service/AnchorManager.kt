/*
 * Contract for the anchor data layer. Three suspend calls mirror the HTTP endpoints and hand back
 * their wrapped ApiResponse, while getAnchorType yields an unwrapped AnchorType. clear and
 * reportAction are plain synchronous calls.
 */
package app.anchor.service

import app.anchor.model.AnchorQuickChatRequest
import app.anchor.model.QuickSayHiUser
import app.anchor.model.AnchorCenterGuide
import app.network.model.ApiResponse
import app.result.Result2 as Result
import com.calviren.misu.anchor.data.AnchorActionType
import com.calviren.misu.anchor.data.AnchorType

interface AnchorManager {
    suspend fun getAnchorCenterGuide(scene: Long) : Result<ApiResponse<AnchorCenterGuide>>

    suspend fun getQuickSayHiUsers() : Result<ApiResponse<QuickSayHiUser>>

    suspend fun quickSayHi(req: AnchorQuickChatRequest): Result<ApiResponse<Any>>

    fun clear()

    suspend fun getAnchorType(force: Boolean): Result<AnchorType>

    fun reportAction(actionType: AnchorActionType, value: Long)
}
