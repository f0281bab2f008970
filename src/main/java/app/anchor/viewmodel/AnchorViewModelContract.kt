/*
 * Exposes anchor state and actions to UI code as LiveData, so results reach observers through
 * their lifecycle rather than as return values.
 */
package app.anchor.viewmodel

import androidx.lifecycle.LiveData
import app.anchor.model.AnchorState
import app.result.Result2 as Result

interface AnchorViewModelContract {
    fun getAnchorInfo(): LiveData<AnchorState>

    fun checkIsAnchor(refresh: Boolean = true): LiveData<Result<Boolean>>

    fun quickChat(uids: List<Long>, content: String): LiveData<Result<Any>>
}
