/*
 * Gson type token for deserializing a list of GiftInfo.
 */
package com.calviren.misu.gift.manager

import com.google.gson.reflect.TypeToken
import com.calviren.misu.gift.data.GiftInfo

private class GiftListTypeToken : TypeToken<List<GiftInfo>>()
