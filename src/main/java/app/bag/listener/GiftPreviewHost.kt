/*
 * Lets a host start a gift preview with a given FragmentManager.
 */
package app.bag.listener

import androidx.fragment.app.FragmentManager

interface GiftPreviewHost {
    fun startPreview(fragmentManager: FragmentManager)
}
