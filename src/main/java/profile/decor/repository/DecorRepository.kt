package profile.decor.repository

import app.result.Result2
import com.calviren.misu.profile.decorate.data.DecorType
import profile.decor.listener.DecorListener
import profile.decor.model.BaseDecor
import profile.decor.model.IdentifiedDecor

interface DecorRepository {
    fun registerListener(
        listener: DecorListener
    )

    fun unregisterListener(
        listener: DecorListener
    )

    /**
     * Pass refresh as true to ask for fresh data instead of a cached value.
     */
    suspend fun getDecor(
        uid: Long,
        type: DecorType,
        refresh: Boolean = false
    ): Result2<BaseDecor>

    /**
     * Sets the cached user's config of this type to configValue; the decor is built from the reply.
     */
    suspend fun updateUserConfig(
        type: DecorType,
        configValue: String
    ): Result2<BaseDecor>

    /**
     * Returns an IdentifiedDecor, which sits outside the BaseDecor hierarchy.
     */
    suspend fun getDecorDetail(
        id: Long
    ): Result2<IdentifiedDecor>
}
