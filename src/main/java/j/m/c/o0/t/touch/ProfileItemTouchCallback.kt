/*
 * Handles drag-to-reorder for photo items in a MultiTypeAdapter through ItemTouchHelper. A long
 * press starts a left or right drag. The add button can be neither dragged nor used as a drop
 * target. Each step of a drag is reported to DragListener.onMoved with its from and to positions;
 * this callback only reads adapter items and never reorders them. When the item is released,
 * onDragEnd fires only if its position differs from where the drag started. The picked-up item
 * fades and grows with its delete icon hidden, then shrinks back and shows the icon again on
 * release.
 */
package j.m.c.o0.t.touch

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2 as Logger
import app.profile.binding.EditPhotoBinding
import app.profile.data.ProfileEditPhotoItemData
import com.drakeet.multitype.MultiTypeAdapter

class ProfileItemTouchCallback(
    private var listener: DragListener?,
    private var adapter: MultiTypeAdapter
) :
    ItemTouchHelper.Callback() {

    /**
     * Holds the adapter position where the current drag began, or -1 if none. clearView compares
     * against it.
     */
    private var dragStartPosition = -1
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // getOrNull returns null for an out-of-range position, such as -1. A null item does not
        // match the add-button check, so it gets the draggable flags.
        val item = adapter.items.getOrNull(viewHolder.adapterPosition)
        // The add button keeps its place and cannot be dragged.
        return if (item is ProfileEditPhotoItemData && item.isAddBtn) {
            makeMovementFlags(0, 0)
        } else {
            // Swipe flags are always 0, so only dragging is possible.
            makeMovementFlags(
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        Logger.d(
            TAG, "originPosition: ${viewHolder.adapterPosition}, targetPosition:${target.adapterPosition}"
        )

        // Dropping onto the add button returns false, so ItemTouchHelper does not count it as a
        // move.
        val item = adapter.items.getOrNull(target.adapterPosition)
        if (item is ProfileEditPhotoItemData && item.isAddBtn) {
            return false
        }

        // Returning true tells ItemTouchHelper the move happened. Updating the data is left to the
        // listener.
        listener?.onMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    /**
     * Swipe is turned off in getMovementFlags, so nothing reaches this method.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, state: Int) {
        Logger.d(TAG, "onSelectedChanged:$viewHolder,$state")
        // Only the start of a drag is handled here. Release is handled in clearView.
        if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
            animateLift(viewHolder)

            // A null holder records -1.
            dragStartPosition = viewHolder?.adapterPosition ?: -1
            Logger.d(TAG, "start drag position:$dragStartPosition")
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        Logger.d(TAG, "clearView")
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.isClickable = true
        animateDrop(viewHolder)

        // Example: dragging from position 2 to 4 calls onDragEnd. Dragging away and back to 2
        // makes no call.
        if (viewHolder.adapterPosition != dragStartPosition) {
            listener?.onDragEnd()
        }
    }

    private fun animateLift(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder == null) return

        // Binding with EditPhotoBinding requires every draggable item view to use that layout.
        val binding = EditPhotoBinding.bind(viewHolder.itemView)
        // The item fades to half opacity and scales to 1.1 over 300 ms. The delete icon is hidden
        // only after this animation ends.
        binding.root.animate().alpha(0.5f)
            .scaleY(1.1f)
            .scaleX(1.1f)
            .setDuration(300)
            .withEndAction {
                hideOverlay(binding)
            }.start()
    }


    private fun animateDrop(viewHolder: RecyclerView.ViewHolder) {
        val binding = EditPhotoBinding.bind(viewHolder.itemView)
        binding.root.animate().alpha(1f)
            .scaleY(1f)
            .scaleX(1f)
            .setDuration(300)
            .withEndAction {
                // The delete icon reappears only after the 300 ms drop animation finishes.
                showOverlay(binding)
            }.start()
    }

    companion object {

        private const val TAG = "tag_profile_item_touch"

        private fun hideOverlay(binding: EditPhotoBinding) {
            binding.ivDelete.visibility = View.GONE
        }

        private fun showOverlay(binding: EditPhotoBinding) {
            binding.ivDelete.visibility = View.VISIBLE
        }

    }

    /**
     * onMoved is called for each step of a drag. onDragEnd is called once on release, and only if
     * the position changed.
     */
    interface DragListener {
        fun onDragEnd()
        fun onMoved(fromPosition: Int, toPosition: Int)
    }

}
