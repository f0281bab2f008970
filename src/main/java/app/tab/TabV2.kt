/*
 * Pairs a plain tab title string with a factory that builds its fragment.
 */
package app.tab

import androidx.fragment.app.Fragment

data class TabV2(val title: String, val instance: () -> Fragment)
