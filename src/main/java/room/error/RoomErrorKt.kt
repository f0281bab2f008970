package room.error

import app.result.ApiError
import app.room.data.model.CreateRoomResult
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.room.constant.RoomAlreadyCreate

// Turns a "room already created" server error into RoomAlreadyCreate carrying the existing room id
internal fun convertError(error: ApiError): ApiError {
    var result = error
    // Other errors are returned as the same instance. The room id is null when data is not a
    // CreateRoomResult.
    if (error.serverCode == ServerCode.ROOM_ALREADY_CREATE.code) {
        result = RoomAlreadyCreate((error.data as? CreateRoomResult)?.roomId)
    }
    return result
}
