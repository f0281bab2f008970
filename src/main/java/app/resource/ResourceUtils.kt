package app.resource

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.calviren.frame.util.AppUtil

/**
 * Reads resources outside of a view or activity. Activities hand over their resources when they
 * attach, so text follows the language chosen in the app; until then the application's are used.
 */
object ResourceUtils {
    private var resources: Resources? = null

    val instance: ResourceUtils
        get() = this

    private val res: Resources
        get() = resources ?: AppUtil.appContext.resources

    fun refreshResources(context: Context) {
        resources = context.resources
    }

    fun getString(@StringRes id: Int): String = res.getString(id)

    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = res.getString(id, *formatArgs)

    fun formatString(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    fun sGetString(@StringRes id: Int): String = getString(id)

    fun getText(@StringRes id: Int): CharSequence = res.getText(id)

    fun getColor(@ColorRes id: Int): Int = ResourcesCompat.getColor(res, id, null)

    fun color(@ColorRes id: Int): Int = getColor(id)

    fun getDrawable(@DrawableRes id: Int): Drawable = ResourcesCompat.getDrawable(res, id, null)!!

    fun getDimension(@DimenRes id: Int): Float = res.getDimension(id)
}
