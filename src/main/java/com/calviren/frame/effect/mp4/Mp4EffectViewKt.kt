/*
 * Creates the shared parser on first use and initializes it with the application context.
 */
package com.calviren.frame.effect.mp4

import com.calviren.frame.util.AppUtil

val mp4Parser by lazy {
    Mp4Parser.obtain().apply {
        initialize(AppUtil.getAppContext())
    }
}
