/*
 * An ApiError subclass with no arguments, told apart from others only by its type.
 */
package com.calviren.misu.game.data

import app.result.ApiError

class RedPacketGrabComplete : ApiError()
