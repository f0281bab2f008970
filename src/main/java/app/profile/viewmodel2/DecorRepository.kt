/*
 * Contract for loading a user's decorations of one DecorType and a single decoration's details by
 * id, each as observable Result2 LiveData.
 */
package app.profile.viewmodel2

import androidx.lifecycle.LiveData
import profile.decor.model.BaseDecor
import profile.decor.model.IdentifiedDecor
import app.result.Result2
import com.calviren.misu.profile.decorate.data.DecorType

interface DecorRepository {
    fun getDecorations(
        userId: Long, decorType: DecorType, sync: Boolean
    ): LiveData<Result2<BaseDecor>>

    fun getDecorDetail(id: Long): LiveData<Result2<IdentifiedDecor>>
}
