package com.calviren.misu.game.data

import app.result.ApiError

// 无效房间id
class RouletteInValidRoomIdError : ApiError()
