package com.calviren.misu.game.data

import app.result.ApiError

// 不在下注时间内
class RouletteNoInBettingTimeError : ApiError()
