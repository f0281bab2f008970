package app.store.viewmodel

import androidx.lifecycle.LiveData
import app.result.Result2
import com.calviren.misu.store.data.UserGoodOpType

/**
 * Returns an observable result of applying opType to goodsId, a good of kind goodType.
 */
interface StoreUserGoodRepository {
    fun operateUserGood(
        goodsId: Long,
        opType: UserGoodOpType,
        goodType: Int
    ): LiveData<Result2<Boolean>>
}
