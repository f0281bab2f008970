/*
 * Creates the operation screens' view models by checking the requested class against three known
 * types with isAssignableFrom. The first type that fits is built with its no-argument constructor.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.misu.operation.banner.BannerViewModel
import com.calviren.misu.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.calviren.misu.operation.roomactivity.RoomActivityViewModel

/**
 * Builds the operation module's view models; any other class throws.
 */
class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model: BaseViewModel = when {
            // The branches run in order, so a broad request such as ViewModel itself matches this
            // first branch. Every branch's class is assignable to the requested one, so the
            // unchecked cast below holds.
            modelClass.isAssignableFrom(RechargePackageViewModel::class.java) -> RechargePackageViewModel()
            modelClass.isAssignableFrom(RoomActivityViewModel::class.java) -> RoomActivityViewModel()
            modelClass.isAssignableFrom(BannerViewModel::class.java) -> BannerViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST") return model as T
    }
}
