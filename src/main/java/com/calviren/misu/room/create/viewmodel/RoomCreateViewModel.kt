/*
 * Creates a room in two steps inside one coroutine. First the local cover image is uploaded
 * through the OSS service, then the returned URL is sent to the room API with the name, type and
 * scene. Every outcome is posted to result, so observers get either the new room id paired with
 * the cover URL, or a failure.
 */
package com.calviren.misu.room.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.ApiError
import app.result.Result2
import room.error.convertError
import app.room.data.model.CreateRoomRequest
import app.room.api.RoomApi
import com.calviren.frame.oss.data.UploadFile
import com.calviren.misu.App
import kotlinx.coroutines.launch

class RoomCreateViewModel : BaseViewModel() {

    /**
     * Stays null until the first createRoom finishes; on success the pair is (roomId, coverUrl).
     */
    val result: LiveData<Result2<Pair<Long, String>>?> = MutableLiveData()

    private val roomHttpService by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * 创建房间 异步操作 返回房间号
     */
    fun createRoom(roomCoverPath: String, roomName: String, roomType: Int, roomScene: Int) {
        // The upload must finish before the room request starts, because the request needs the
        // uploaded cover URL.
        launchScope().launch {
            when (val image =
                App.instance.ossService.suspendUploadFile(
                    UploadFile.LocalFile(
                        roomCoverPath,
                        UploadFile.FileType.IMAGE,
                        compress = true
                    )
                )
            ) {
                is Result2.Success -> {
                    val coverUrl = image.data
                    when (val resp = roomHttpService.createRoom(CreateRoomRequest(roomName, coverUrl, roomType, roomScene))) {
                        is Result2.Success -> {
                            val roomBean = resp.data.data
                            // A successful response with no room body is still reported as a
                            // failure, built from a default ApiError.
                            if (roomBean == null) {
                                updateValue(result, Result2.Failure(convertError(ApiError())))
                            } else {
                                updateValue(
                                    result,
                                    Result2.Success(
                                        Pair(
                                            roomBean.roomId,
                                            coverUrl
                                        )
                                    )
                                )
                            }
                        }
                        is Result2.Failure -> {
                            val error = convertError(resp.error)
                            // The uploaded cover URL rides along on the error, so observers still
                            // learn where the image went even though no room was created.
                            error.data = coverUrl
                            updateValue(
                                result,
                                Result2.Failure(error)
                            )
                        }
                    }
                }
                is Result2.Failure -> {
                    // An upload failure is passed on unchanged, and the room API is never called.
                    updateValue(result, image)
                }
            }
        }
    }
}
