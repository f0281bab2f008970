/*
 * Pairs a tab's title string resource with a factory that builds its fragment.
 */
package app.tab

import androidx.fragment.app.Fragment

data class Tab(val titleResId: Int, val instance: () -> Fragment)
