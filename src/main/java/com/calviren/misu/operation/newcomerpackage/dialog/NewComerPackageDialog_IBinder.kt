/*
 * Copies the "extra_new_comer_package_res" parcelable from a NewComerPackageDialog's arguments
 * into its rechargeGuideResult and keeps any existing value when there are no arguments.
 */
package com.calviren.misu.operation.newcomerpackage.dialog

import android.os.Parcelable
import app.route.RouteBinder
import com.calviren.misu.operation.newcomerpackage.data.RechargeGuideResult

class NewComerPackageDialog_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val instance = target as NewComerPackageDialog
        // A value of another type becomes null through the safe cast.
        instance.rechargeGuideResult =
            if (instance.arguments == null) instance.rechargeGuideResult
            else instance.arguments?.getParcelable<Parcelable?>("extra_new_comer_package_res") as? RechargeGuideResult
    }
}
