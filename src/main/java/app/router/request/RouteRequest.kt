package app.router.request

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.route.Router
import java.io.Serializable

/**
 * Builder for one route: each put method writes into intent and returns this so calls can be
 * chained.
 */
class RouteRequest(var context: Context? = null, val path: String = "") {
    /**
     * A new empty Intent per request; the handler later sets its target class.
     */
    val intent = Intent()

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

    /**
     * Copies the extras of src; existing keys with the same name are overwritten.
     */
    fun putIntentExtras(src: Intent): RouteRequest = this.apply { intent.putExtras(src) }

    fun putBundleExtras(extras: Bundle): RouteRequest = this.apply { intent.putExtras(extras) }

    fun putStringList(key: String?, list: ArrayList<String>?): RouteRequest =
        this.apply { intent.putStringArrayListExtra(key, list) }

    /**
     * 开始路由导航
     */
    fun navigate() = Router.instance.route(this)
}
