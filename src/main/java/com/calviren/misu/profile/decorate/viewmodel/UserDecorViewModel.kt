/*
 * Loads a user's decorations from userDecorManager and, for SVGA avatar or profile frames with a
 * non-empty url, decodes the animation with parser.decodeUrl before handing the decor to the UI.
 * Each request returns its own MutableResultLiveData, which a coroutine in scope fills once with
 * the outcome. The ViewModel also listens for decoration changes from the manager and mirrors
 * every pushed map into decorMap, from registration at construction until onCleared unregisters
 * it.
 */
package com.calviren.misu.profile.decorate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.frame.effect.svga.decodeUrl
import com.calviren.frame.effect.svga.parser
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.profile.decorate.manager.userDecorManager
import kotlinx.coroutines.launch
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import profile.decor.listener.DecorListener
import profile.decor.model.BaseDecor
import profile.decor.model.IdentifiedDecor
import profile.decor.model.SVGAAvatarFrameDecor
import profile.decor.model.SVGAProfileFrameDecor
import app.profile.viewmodel2.DecorRepository

class UserDecorViewModel : BaseViewModel(), DecorRepository, DecorListener {

    init {
        // Registering here keeps the listener active for the ViewModel's whole life; onCleared
        // undoes it.
        userDecorManager.registerListener(this)
    }

    /**
     * 装饰品变更监听
     */
    val decorMap: LiveData<Map<Long, Map<DecorType, BaseDecor>>?> = MutableLiveData()

    override fun getDecorations(
        uid: Long,
        decorType: DecorType,
        cache: Boolean
    ): LiveData<Result2<BaseDecor>> {
        // Each call creates a new LiveData, so a caller must observe the instance returned here;
        // the coroutine posts exactly one result to it.
        val data = MutableResultLiveData<Result2<BaseDecor>>()
        scope.launch {
            val result = userDecorManager.getDecor(uid, decorType, cache)
            // A non-success result from the manager is posted unchanged, with no parsing
            // attempted.
            if (result !is Result2.Success) {
                postResult(data, result)
                return@launch
            }
            val decor = result.data
            // Only avatar frames are decoded; any other decor type is posted as the manager
            // returned it.
            if (decor !is SVGAAvatarFrameDecor) {
                postResult(data, result)
                return@launch
            }
            val key = decor.url
            // An empty url leaves nothing to decode, so the undecoded decor is posted.
            if (key.isEmpty()) {
                postResult(data, result)
                return@launch
            }
            val parserResult = parser.decodeUrl(key)
            // On success a new SVGAAvatarFrameDecor built from the same url and the decoded data
            // replaces the manager's decor; on failure the parse failure is posted instead, so the
            // caller gets no decor at all.
            postResult(
                data, when (parserResult) {
                    is Result2.Success -> Result2.Success(SVGAAvatarFrameDecor(key, parserResult.data))
                    is Result2.Failure -> parserResult
                }
            )
        }
        return data
    }

    /**
     * Follows the same steps as getDecorations, but looks the decor up by vipLevel and decodes
     * profile frames instead of avatar frames.
     */
    override fun getDecorDetail(vipLevel: Long): LiveData<Result2<IdentifiedDecor>> {
        val data = MutableResultLiveData<Result2<IdentifiedDecor>>()
        scope.launch {
            val result = userDecorManager.getDecorDetail(vipLevel)
            if (result !is Result2.Success) {
                postResult(data, result)
                return@launch
            }
            val decor = result.data
            if (decor !is SVGAProfileFrameDecor) {
                postResult(data, result)
                return@launch
            }
            val url = decor.url
            if (url.isEmpty()) {
                postResult(data, result)
                return@launch
            }
            val parserResult = parser.decodeUrl(url)
            postResult(
                data, when (parserResult) {
                    is Result2.Success -> Result2.Success(SVGAProfileFrameDecor(url, parserResult.data))
                    is Result2.Failure -> parserResult
                }
            )
        }
        return data
    }

    fun updateUserConfig(
        configType: DecorType,
        configValue: String
    ): LiveData<Result2<BaseDecor>> {
        val data = MutableResultLiveData<Result2<BaseDecor>>()
        scope.launch {
            // The update's result goes through the same avatar-frame parse path as getDecor, so
            // callers get a parsed frame when one applies.
            val userDecorResult = userDecorManager.updateUserConfig(configType, configValue)
            if (userDecorResult !is Result2.Success) {
                postResult(data, userDecorResult)
                return@launch
            }
            val userDecor = userDecorResult.data
            if (userDecor !is SVGAAvatarFrameDecor) {
                postResult(data, userDecorResult)
                return@launch
            }
            val key = userDecor.url
            if (key.isEmpty()) {
                postResult(data, userDecorResult)
                return@launch
            }
            val parserResult = parser.decodeUrl(key)
            postResult(data, when(parserResult) {
                is Result2.Success -> Result2.Success(SVGAAvatarFrameDecor(key, parserResult.data))
                is Result2.Failure -> parserResult
            })
        }
        return data
    }

    override fun onDecorsChanged(map: Map<Long, Map<DecorType, BaseDecor>>) {
        // Each change replaces decorMap's whole value with the map, keyed first by uid and then by
        // DecorType.
        postResult(decorMap, map)
    }

    override fun onCleared() {
        super.onCleared()
        // After this the manager no longer calls onDecorsChanged on this cleared ViewModel.
        userDecorManager.unregisterListener(this)
    }
}
