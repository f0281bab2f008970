package j.k.a.b.c.c

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** SmartRefreshLayout's OnRefreshLoadMoreListener under its shrunk name: a = onRefresh, c = onLoadMore. */
interface h_2 : OnRefreshLoadMoreListener {
    fun a(refreshLayout: RefreshLayout)

    fun c(refreshLayout: RefreshLayout)

    override fun onRefresh(refreshLayout: RefreshLayout) = a(refreshLayout)

    override fun onLoadMore(refreshLayout: RefreshLayout) = c(refreshLayout)
}
