/*
 * Turns DiffUtil list updates into notify calls on a RecyclerView adapter. With fullRefresh set,
 * an insert or change that covers the adapter's whole current item count, or a removal that leaves
 * it empty, becomes one notifyDataSetChanged. Otherwise ranges and moves are passed through as
 * they arrive.
 */
package app.ui.adapter

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class AdapterUpdateCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val fullRefresh: Boolean
) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        // Inserting 5 rows into an empty list arrives as position 0 and count 5 with itemCount 5,
        // so the whole set is refreshed.
        if (fullRefresh && count == adapter.itemCount) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeInserted(position, count)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        if (fullRefresh && adapter.itemCount == 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeRemoved(position, count)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        if (fullRefresh && count == adapter.itemCount) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }
}
