/*
 * Exposes one lazily created HeadlineManager, typed as HeadlineEffectObserver, through a property
 * and a function for Java callers.
 */
@file:JvmName("HeadlineManagerKt")

package com.calviren.misu.headline.manager

import app.headline.observer.HeadlineEffectObserver

/***********************************************************************/
/************************* Headline manager ***************************/
/**********************************************************************/
@get:JvmName("headlineManagerValue")
val headlineManager: HeadlineEffectObserver by lazy {
    // Built on first access, and construction registers with the network service.
    HeadlineManager()
}

fun getHeadlineManager(): HeadlineEffectObserver = headlineManager
