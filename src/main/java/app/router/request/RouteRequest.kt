/*
 * Builds a navigation request from a context, a path and one Intent that collects flags and extras
 * through chained calls, each returning the same request. The typed put methods write straight to
 * the intent. putExtra picks the extra type from the runtime value, and every put and with alias
 * except withStringArrayList goes through it. navigate hands the finished request to
 * Router.instance.route, and start, navigation, open and go simply call navigate.
 */
package app.router.request

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.route.Router
import java.io.Serializable

/**
 * context is mutable so it can be set after construction, and a null context makes
 * ActivityRouteHandler return without starting anything.
 */
class RouteRequest(var context: Context? = null, val path: String = "") {
    /**
     * The same intent is later given its target class by ActivityRouteHandler, which also reads
     * the request-code extra from it.
     */
    val intent = Intent()

    /**
     * Flags accumulate, because addFlags ORs them into the flags already on the intent.
     */
    fun addFlags(flags: Int): RouteRequest = this.apply { intent.addFlags(flags) }

    fun putInt(key: String?, value: Int): RouteRequest = this.apply { intent.putExtra(key, value) }

    fun putLong(key: String?, value: Long): RouteRequest =
        this.apply { intent.putExtra(key, value) }

    fun putParcelable(key: String?, value: Parcelable?): RouteRequest =
        this.apply { intent.putExtra(key, value) }

    fun putSerializable(key: String?, value: Serializable?): RouteRequest =
        this.apply { intent.putExtra(key, value) }

    fun putString(key: String?, value: String?): RouteRequest =
        this.apply { intent.putExtra(key, value) }

    fun putBoolean(key: String?, value: Boolean): RouteRequest =
        this.apply { intent.putExtra(key, value) }

    fun putIntentExtras(src: Intent): RouteRequest = this.apply { intent.putExtras(src) }

    fun putBundleExtras(extras: Bundle): RouteRequest = this.apply { intent.putExtras(extras) }

    fun putStringList(key: String?, list: ArrayList<String>?): RouteRequest =
        this.apply { intent.putStringArrayListExtra(key, list) }

    /**
     * Puts value under key as the extra of its type; a null value removes the key.
     */
    fun putExtra(key: String?, value: Any?): RouteRequest = this.apply {
        // Branch order decides the stored type: a String matches its own branch before
        // Serializable, and a value that is both Parcelable and Serializable is stored as
        // Parcelable. For example, withInt(key, 3) lands in the Int branch, while withInt(key,
        // null) removes key.
        when (value) {
            // A null value with a null key leaves the intent unchanged.
            null -> key?.let { intent.removeExtra(it) }
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("no extra type for ${value.javaClass.name}")
        }
    }

    fun put(key: String?, value: Any?): RouteRequest = putExtra(key, value)

    fun withExtra(key: String?, value: Any?): RouteRequest = putExtra(key, value)

    fun withParam(key: String?, value: Any?): RouteRequest = putExtra(key, value)

    fun withObject(key: String?, value: Any?): RouteRequest = putExtra(key, value)

    /**
     * These typed wrappers only narrow the parameter type, and a null value still removes the key
     * through putExtra.
     */
    fun withInt(key: String?, value: Int?): RouteRequest = putExtra(key, value)

    fun withLong(key: String?, value: Long?): RouteRequest = putExtra(key, value)

    fun withBoolean(key: String?, value: Boolean?): RouteRequest = putExtra(key, value)

    fun withString(key: String?, value: String?): RouteRequest = putExtra(key, value)

    fun withParcelable(key: String?, value: Parcelable?): RouteRequest = putExtra(key, value)

    fun withSerializable(key: String?, value: Serializable?): RouteRequest = putExtra(key, value)

    /**
     * This call goes to putStringList instead of putExtra, so a null list is passed to the intent
     * rather than removing the key.
     */
    fun withStringArrayList(key: String?, list: ArrayList<String>?): RouteRequest = putStringList(key, list)

    /**
     * 开始路由导航
     */
    fun navigate() = Router.instance.route(this)

    fun start() = navigate()

    fun navigation() = navigate()

    fun open() = navigate()

    fun go() = navigate()
}
