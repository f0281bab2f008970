/*
 * Registration contract for adding and removing headline notify listeners.
 */
package app.headline.observer

import app.headline.listener.HeadlineNotifyListener

interface HeadlineEffectObserver{
    fun addListener(listener: HeadlineNotifyListener)

    fun removeListener(listener: HeadlineNotifyListener)
}
