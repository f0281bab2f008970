/*
 * Callback receiving the clicked item, which may be null, and its position.
 */
package j.m.a.d.p.l.listener;

import androidx.annotation.Nullable;

public interface OnItemClickListener<T> {
    void onItemClick(@Nullable T data, int position);
}
