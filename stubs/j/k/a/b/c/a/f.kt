package j.k.a.b.c.a

/** SmartRefreshLayout's RefreshLayout interface under its shrunk name. */
typealias f = com.scwang.smart.refresh.layout.api.RefreshLayout
