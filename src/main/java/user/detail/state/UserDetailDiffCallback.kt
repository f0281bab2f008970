package user.detail.state

import androidx.recyclerview.widget.DiffUtil
import app.profile.diff.DiffItem

/**
 * 用户资料DiffUtil
 */
class UserDetailDiffCallback : DiffUtil.ItemCallback<DiffItem>() {

    /**
     * Called to check whether two objects represent the same Item.
     * <p>
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     *
     * @see Callback.areItemsTheSame
     */
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        // Identity is delegated to the old item, so the rule for matching items lives in each
        // DiffItem type. If this returns false, DiffUtil skips the contents check and treats the
        // pair as a removal and an insertion.
        return oldItem.areItemsTheSame(newItem)
    }

    /**
     * Called to check whether two items have the same data.
     * <p>
     * This information is used to detect if the contents of an item have changed.
     * <p>
     * This method to check equality instead of {@link Object#equals(Object)} so that you can change
     * its behavior depending on your UI.
     * <p>
     * For example, if you are using DiffUtil with a
     * {@link androidx.recyclerview.widget.RecyclerView.Adapter RecyclerView.Adapter}, you should
     * return whether the items' visual representations are the same.
     * <p>
     * This method will not be called if {@link #areItemsTheSame(Object, Object)} returns
     * {@code false} for these items.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     *
     * @see Callback.areContentsTheSame
     */
    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        // Contents comparison is also delegated to the old item; returning true means the row is
        // not rebound.
        return oldItem.areContentsTheSame(newItem)
    }

    /**
     * When {@link #areItemsTheSame(T, T)} returns {@code true} for two items and
     * {@link #areContentsTheSame(T, T)} returns false for them, DiffUtil
     * calls this method to get a payload about the change.
     * <p>
     * For example, if you are using DiffUtil with {@link RecyclerView}, you can return the
     * particular field that changed in the item and your
     * {@link androidx.recyclerview.widget.RecyclerView.ItemAnimator ItemAnimator} can use that
     * information to run the correct animation.
     *
     * @param oldItem The item in the old list
     * @param newItem The item in the new list
     * @return A payload object that represents the change between the two items.
     */
    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        // The payload comes from the old item's own getChangePayload with the new item as
        // argument. DiffUtil only asks for it when the items are the same but their contents
        // differ; a null result makes RecyclerView rebind the whole row instead of a partial
        // update.
        return oldItem.getChangePayload(newItem)
    }
}
