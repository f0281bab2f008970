package j.m.a.d.p.l.delegate;

import android.view.ViewGroup;

/**
 * position is a data index after loop conversion; pageSize excludes the loop padding pages.
 */
public interface ViewHolderDelegate<T, VH> {
  /**
   * 创建ViewHolder。
   */
  abstract VH createItemViewHolder(ViewGroup parent, int viewType);

  /**
   * 绑定数据。
   * @param holder 当前绑定的ViewHolder
   * @param data 当前的数据
   * @param position 已换算后的数据位置
   * @param pageSize 数据总数
   */
  void bindViewHolder(VH holder, T data, int position, int pageSize);
}
