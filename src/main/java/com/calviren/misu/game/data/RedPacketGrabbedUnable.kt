/*
 * An ApiError subclass with no arguments, known only by its type.
 */
package com.calviren.misu.game.data

import app.result.ApiError

class RedPacketGrabbedUnable : ApiError()
