package app.util

import android.content.res.Configuration

object DeviceUtils {

    /** A large or bigger screen counts as a pad. */
    @JvmStatic
    fun isPad(): Boolean =
        (DisplayUtils.getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}
