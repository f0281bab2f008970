/*
 * Shared base for multi-type RecyclerView adapters, adding nothing to MultiTypeAdapter.
 */
package app.ui.adapter

import com.drakeet.multitype.MultiTypeAdapter

open class DefaultListAdapter : MultiTypeAdapter()
