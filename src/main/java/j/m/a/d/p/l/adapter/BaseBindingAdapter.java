/*
 * Base RecyclerView adapter that holds a data list, maps adapter positions to data indices for
 * looping, and leaves holder creation and binding to the ViewHolderDelegate methods a subclass
 * supplies. Binding stores the item and its index as view tags, and the click handler added in
 * onCreateViewHolder reads them back, so a click reports the item last bound to that holder.
 */
package j.m.a.d.p.l.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calviren.frame.commonui.R;

import j.m.a.d.p.l.delegate.ViewHolderDelegate;
import j.m.a.d.p.l.listener.OnItemClickListener;
import j.m.a.d.p.l.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH>
        implements ViewHolderDelegate<T, VH> {

    public List<T> items = new ArrayList<>();
    public OnItemClickListener<T> onItemClickListener;
    public VH boundHolder;
    /**
     * 循环模式：为2时按首尾相接的方式换算位置；数据多于一条时，该值同时是额外的页数。
     */
    public int loopMode = 2;


    public T getItem(int position) {
        return items.get(position);
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    public int getRealPosition(int position) {
        return DisplayUtil.getLoopIndex(loopMode == 2, position, getDataSize());
    }

    @Override
    public int getItemCount() {
        // With more than one item, loopMode extra positions are added: 3 items and loopMode 2 give
        // 5 positions, while 1 item gives 1 and an empty list gives 0.
        return getDataSize() > 1 ? getDataSize() + loopMode : getDataSize();
    }

    public BaseBindingAdapter(List<T> items) {
        setItems(items);
    }

    public void setItems(List<T> items) {
        // A null argument is replaced by an empty list so later size and get calls have a list to
        // work on; notifyDataSetChanged makes the RecyclerView rebind.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        this.boundHolder = holder;
        // The adapter position is converted to a data index before the tags are written, so both
        // click paths report the index into items rather than the padded position.
        int realIndex = getRealPosition(position);
        T item = items.get(realIndex);
        holder.itemView.setTag(R.id.banner_data_key, item);
        holder.itemView.setTag(R.id.banner_pos_key, realIndex);
        bindViewHolder(holder, items.get(realIndex), realIndex, getDataSize());
        if (onItemClickListener != null) {
            // This replaces the tag-reading handler set in onCreateViewHolder; the lambda captures
            // the item and index of this particular bind.
            holder.itemView.setOnClickListener(view -> dispatchItemClick(item, realIndex, view));
        }
    }

    private void dispatchItemClick(Object o, int pos, View view) {
        onItemClickListener.onItemClick((T) o, pos);
    }

    private void dispatchHolderClick(RecyclerView.ViewHolder holder, View view) {
        if (onItemClickListener != null) {
            Object o = holder.itemView.getTag(R.id.banner_data_key);
            int pos = (int) holder.itemView.getTag(R.id.banner_pos_key);
            onItemClickListener.onItemClick((T) o, pos);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(view -> {
            dispatchHolderClick(holder, view);
        });
        return (VH) holder;
    }
}
