/*
 * Contract for the preview dialogs that ReviewDialogFactory returns; callers supply the
 * FragmentManager to start them.
 */
package store.listener

import androidx.fragment.app.FragmentManager

interface PreviewLauncher {

    fun startPreview(fragmentManager: FragmentManager)
}
