package com.calviren.misu.bag.manager

import app.bag.data.NinePatchInfo
import j.g.d.u.a

/**
 * Supplies the generic type NinePatchInfo for gson parsing in isEffectReady.
 */
class BagGiftResponseType : a<NinePatchInfo>()
