/*
 * Exposes one lazily created NewComerManager behind the RechargeGuideView interface.
 */
package com.calviren.misu.operation.newcomerpackage.manager

import recharge.guide.view.RechargeGuideView

val newComerManager: RechargeGuideView by lazy {
    NewComerManager()
}
