package j.d.a

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/**
 * MultiType's ItemViewBinder under the shrunk name the app's binders extend: l = onCreateViewHolder,
 * d and e = onBindViewHolder, h = onViewAttachedToWindow, i = onViewDetachedFromWindow, c = the holder's adapter position.
 */
abstract class c<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    abstract fun l(inflater: LayoutInflater, parent: ViewGroup): VH

    abstract fun d(holder: VH, item: T)

    open fun e(holder: VH, item: T, payloads: List<Any>) = super.onBindViewHolder(holder, item, payloads)

    open fun h(holder: VH) = super.onViewAttachedToWindow(holder)

    open fun i(holder: VH) = super.onViewDetachedFromWindow(holder)

    fun c(holder: RecyclerView.ViewHolder): Int = holder.adapterPosition

    final override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH = l(inflater, parent)

    final override fun onBindViewHolder(holder: VH, item: T) = d(holder, item)

    final override fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) = e(holder, item, payloads)

    final override fun onViewAttachedToWindow(holder: VH) = h(holder)

    final override fun onViewDetachedFromWindow(holder: VH) = i(holder)
}
