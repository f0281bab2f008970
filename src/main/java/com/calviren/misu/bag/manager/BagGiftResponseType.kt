/*
 * Captures the NinePatchInfo type so Gson can parse config files into it.
 */
package com.calviren.misu.bag.manager

import app.bag.data.NinePatchInfo
import com.google.gson.reflect.TypeToken

class BagGiftResponseType : TypeToken<NinePatchInfo>()
