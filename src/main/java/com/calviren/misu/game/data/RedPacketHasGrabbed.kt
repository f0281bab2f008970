/*
 * An ApiError built from the game_red_packet_has_grabbed string resource, looked up at
 * construction.
 */
package com.calviren.misu.game.data

import com.calviren.misu.game.export.R
import app.result.ApiError
import app.resource.ResourceUtils

class RedPacketHasGrabbed : ApiError(ResourceUtils.getString(R.string.game_red_packet_has_grabbed))
