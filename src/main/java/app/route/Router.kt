/*
 * Resolves string paths to classes held in twenty-three route tables, and turns those classes into
 * page handlers, new instances, interceptors or binders. Every lookup starts in findRouteEntry,
 * which builds tables lazily by index, merges each one into a path cache and returns at the first
 * table that holds the path. Interceptors and binders are companion classes loaded by reflection
 * from the route class name. setRouterConfig supplies the scheme and host that buildRequest strips
 * from paths and resolveUrl adds to them.
 */
package app.route

import android.app.Activity
import android.content.Context
import android.util.LruCache
import android.util.SparseArray
import app.log.Logger2
import app.router.handler.ActivityRouteHandler
import app.router.handler.RouteHandler
import app.router.model.RouteTarget
import app.router.request.RouteRequest

/**
 * 路由管理
 */
object Router {
    /**
     * getPath() is used as the scheme and getClassName() as the host; when either is null or
     * empty, paths are left as they are.
     */
    private var routerConfig: RouteTarget? = null
    /**
     * Built tables, keyed by their createRouteTable index; routeClassCache below keeps growing
     * with no eviction.
     */
    private val tableCache = SparseArray<RouteTable>()
    private val routeClassCache = hashMapOf<String, Class<*>>()
    /**
     * These three caches keep at most 100 entries each and drop the least recently used ones;
     * interceptors and binders are keyed by class name, pages by path.
     */
    private val interceptorCache = LruCache<String, InterceptorProvider>(100)
    private val binderCache = LruCache<String, RouteBinder>(100)
    private val pageCache = LruCache<String, RouteHandler>(100)

    @get:JvmName("instanceValue")
    val instance: Router
        get() = this

    val defaultInstance: Router
        get() = this

    fun getInstance(): Router = this

    /**
     * 设置路由配置
     */
    fun setRouterConfig(config: RouteTarget?) {
        this.routerConfig = config
    }

    fun buildRequest(ctx: Context, path: String): RouteRequest {
        val schema = routerConfig?.getPath()
        val host = routerConfig?.getClassName()
        return RouteRequest(ctx, when {
            !(schema.isNullOrEmpty() || host.isNullOrEmpty()) -> path.removePrefix("${schema}://${host}")
            else -> path
        })
    }

    fun build(ctx: Context, path: String): RouteRequest = buildRequest(ctx, path)

    /**
     * The deep link that opens path in this app.
     */
    fun getDeepLink(path: String): String = resolveUrl(path)

    fun resolveUrl(path: String): String {
        val schema = routerConfig?.getPath()
        val host = routerConfig?.getClassName()
        return when {
            !(schema.isNullOrEmpty() || host.isNullOrEmpty()) -> "${schema}://${host}$path"
            else -> path
        }
    }

    /**
     * 路由
     */
    fun route(request: RouteRequest) {
        // An unknown path, or a class that yields no page handler, makes this call do nothing,
        // with no error raised.
        findPageRouter(request.path)?.start(request)
    }

    /**
     * 获取页面路由
     */
    fun findPageRouter(path: String): RouteHandler? {
        val cached = pageCache[path]
        if (cached != null) {
            return cached
        }
        //路由处理
        val entry = findRouteEntry(path) ?: return null
        // The route class is created through its no-arg constructor just to test its type; an
        // Activity made this way is dropped and replaced by a new ActivityRouteHandler.
        val page = when (val target = newInstance<Any?>(entry.second)) {
            is RouteHandler -> target
            is Activity -> ActivityRouteHandler()
            else -> null
        }
        // Only handlers are cached, so a path that resolves to a Fragment or dialog is created and
        // checked again on every call.
        if (page != null) {
            pageCache.put(entry.first, page)
        }
        return page
    }

    /**
     * 根据path获取路由页
     * @param path: "/test"
     */
    fun findRouteClass(path: String): Class<*>? = findRouteEntry(path)?.second

    fun findRouteEntry(path: String): Pair<String, Class<*>>? {
        // Example: for "/bag", unless a lower-indexed table also holds that key, tables 0 to 20
        // are built and merged in order and the match comes from table 20; later lookups of any
        // merged path return at once.
        var route = routeClassCache[path]
        if (route != null) {
            return Pair(path, route)
        }
        for (i in 0 until getRouteTableCount()) {
            val table = findRouteTable(i) ?: continue
            routeClassCache.putAll(table.getRoutes())
            route = table.getRoutes()[path]
            if (route != null) {
                return Pair(path, route)
            }
        }
        return null
    }

    private fun getRouteTableCount(): Int {
        // This count must equal the number of indexes createRouteTable handles, 0 to 22; a table
        // added there but not counted here is never scanned.
        return 23
    }

    /**
     * 获取拦截器
     */
    fun findInterceptor(path: String): InterceptorProvider? {
        val route = findRouteClass(path) ?: return null
        return findInterceptorByClass(route.name)
    }

    /**
     * 获取 Binder
     */
    fun findBinder(path: String): RouteBinder? {
        val route = findRouteClass(path) ?: return null
        return findBinderByClass(route.name)
    }

    fun bind(target: Any) = bindObject(target)

    fun inject(target: Any) = bindObject(target)

    fun bindObject(target: Any) {
        // Any Exception from finding or running the binder is swallowed, so a failed bind is never
        // reported.
        try {
            val name = target.javaClass.name
            findBinderByClass(name)?.bind(target)
        } catch (e: Exception) {
        }
    }

    /**
     * 根据className获取拦截器
     * @param className 目标类名
     */
    private fun findInterceptorByClass(className: String): InterceptorProvider? {
        if (className.isEmpty()) {
            return null
        }
        //from cache
        var interceptor = interceptorCache[className]
        if (interceptor != null) {
            return interceptor
        }
        try {
            // Example: for route class com.app.BagActivity this loads
            // com.app.BagActivity_IInterceptor. A missing class is logged and, since nothing is
            // cached, is looked up again on the next call.
            interceptor = newInstance(Class.forName("${className}_IInterceptor"));
            if (interceptor != null) {
                interceptorCache.put(className, interceptor)
            }
        } catch (e: Exception) {
            Logger2.d("tag_router", "getInterceptorByClassName, e:$e")
        }
        return interceptor
    }

    private fun findBinderByClass(className: String): RouteBinder? {
        if (className.isEmpty()) {
            return null
        }
        //from cache
        var binder = binderCache[className]
        if (binder != null) {
            return binder
        }
        try {
            // Same naming rule with the "_IBinder" suffix, keyed by the class name of the route or
            // of the bound object.
            binder = newInstance(Class.forName("${className}_IBinder"));
            if (binder != null) {
                binderCache.put(className, binder)
            }
        } catch (e: Exception) {
            Logger2.d("tag_router", "getBinderByClassName, e:$e")
        }
        return binder
    }

    /**
     * 新建一个目标对象
     * @param path 路由路径
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> newTarget(path: String): T? {
        // The constructor runs on every call, so each call returns a new object; the cast to T is
        // unchecked, so a wrong T fails only where the caller uses the result.
        val clazz = findRouteClass(path) ?: return null
        return newInstance<T?>(clazz)
    }

    fun <T> navigation(path: String): T? = newTarget(path)

    fun <T> getTarget(path: String): T? = newTarget(path)

    fun <T> getFragment(path: String): T? = newTarget(path)

    fun <T> createFragment(path: String): T? = newTarget(path)

    /**
     * 新建一个实例
     */
    private fun <T> newInstance(clazz: Class<*>): T? {
        return try {
            // Class.newInstance needs an accessible no-arg constructor, and any Exception from it
            // is logged as fatal and becomes null.
            clazz.newInstance() as T?;
        } catch (e: Exception) {
            Logger2.logFatal("tag_router", "createInstance, e:$e")
            null
        }
    }

    /**
     * 获取页面路由表
     */
    private fun findRouteTable(index: Int): RouteTable? {
        val routeTable = tableCache[index]
        if (routeTable != null) {
            return routeTable
        }
        val table = try {
            // Throwable is caught, not just Exception, so errors raised while building a table
            // also become null; a null table is not cached and is built again on the next scan.
            createRouteTable(index)
        } catch (e: Throwable) {
            Logger2.logFatal("tag_router", "createRouterInit, e:$e")
            null
        }
        if (table != null) {
            tableCache.put(index, table)
        }
        return table
    }

    /**
     * 新建路由表
     */
    private fun createRouteTable(index: Int): RouteTable? {
        return when (index) {
            // The index sets the scan order in findRouteEntry, so moving a table changes which
            // class a first lookup returns for a path that several tables share.
            0 -> WalletRouteTable()
            1 -> AccountRouteTable()
            2 -> ShareRouteTable()
            3 -> LevelRouteTable()
            4 -> HeadlineRouteTable()
            5 -> ImageRouteTable()
            6 -> OperationRouteTable()
            7 -> SettingRouteTable()
            8 -> WebRouteTable()
            9 -> MessageRouteTable()
            10 -> RankRouteTable()
            11 -> StoreRouteTable()
            12 -> RelationshipRouteTable()
            13 -> AppRouteTable()
            14 -> GameRouteTable()
            15 -> ProfileRouteTable()
            16 -> PartyRouteTable()
            17 -> GiftRouteTable()
            18 -> MusicRouteTable()
            19 -> AnchorRouteTable()
            20 -> BagRouteTable()
            21 -> RoomRouteTable()
            22 -> SearchRouteTable()
            else -> null
        }
    }
}
