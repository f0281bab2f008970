/*
 * Mirrors the emotion manager's callbacks into LiveData for the UI, and forwards send and
 * download-type requests back to that manager. The instance registers itself as a manager listener
 * as soon as it is built and unregisters in onCleared, so the manager holds a reference to it only
 * until it is cleared. Sending runs on the view model's coroutine scope, and its result is posted
 * to downloadResult whether it succeeded or failed.
 */
package com.calviren.misu.emotion.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.emotion.data.EmotionNotify
import app.emotion.listener.EmotionListener
import app.emotion.viewmodel.EmotionViewModelContract
import app.room.RoomModule
import app.core.frame.arch.livedata.EventLiveData
import app.core.frame.arch.livedata.SingleEventLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2
import app.result.Result2
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.data.EmotionInfo
import com.calviren.misu.emotion.manager.getEmotionManager
import kotlinx.coroutines.launch

class EmotionViewModel() : BaseViewModel(),
    EmotionViewModelContract, EmotionListener {

    /**
     * These are typed as read-only LiveData but created as MutableLiveData, so only this class
     * writes them, through setLiveData.
     */
    override val emotions: LiveData<List<EmotionInfo>> = MutableLiveData()
    override val selectedEmotion: LiveData<EmotionNotify> = MutableLiveData()
    override val previewEmotion: LiveData<EmotionNotify?> = MutableLiveData()
    val emotionInfo: LiveData<EmotionInfo> = MutableLiveData()
    override val downloadResult: EventLiveData<Result2<Boolean>> = SingleEventLiveData()

    init {
        getEmotionManager().addListener(this)
    }

    override fun onEmotionsLoaded(emotions: List<EmotionInfo>) {
        setLiveData(this.emotions, emotions)
    }

    override fun onEmotionSelected(emotionNotify: EmotionNotify) {
        updateSelectedEmotion(emotionNotify)
    }

    /**
     * This is public, so callers can set the selection directly. It takes the same path as a
     * selection reported by the manager.
     */
    fun updateSelectedEmotion(emotionNotify: EmotionNotify) {
        setLiveData(selectedEmotion, emotionNotify)
    }

    override fun onDownloadTypeChanged(forceNet: Boolean, downloadType: EmotionDownloadType) {
        getEmotionManager().setDownloadType(forceNet, downloadType)
    }

    override fun onCleared() {
        super.onCleared()

        // This undoes the registration made in init.
        getEmotionManager().removeListener(this)
    }

    override fun sendEmotion(emotionId: Int) {
        scope.launch {
            val result = getEmotionManager().sendEmotion(emotionId)

            Logger2.debug(
                "tag_emotion",
                "sendEmotion, roomId:${RoomModule.getRoomId()}, emotionId:${emotionId}",
                result
            )

            // Failures are posted too, so observers must check the Result2 rather than assume
            // success.
            setLiveData(downloadResult, result)
        }
    }

    /**
     * A null download is dropped, so emotionInfo keeps its previous value.
     */
    override fun onEmotionDownloaded(info: EmotionInfo?) {
        info?.let {
            setLiveData(emotionInfo, it)
        }
    }

    override fun onEmotionStatusChanged(emotionNotify: EmotionNotify) {
        setLiveData(previewEmotion, emotionNotify)
    }
}
