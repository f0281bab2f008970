/*
 * Maps Kotlin delegated properties onto SharedPreferences entries. Each PrefKey reads and writes
 * through prefsProvider on every access. It picks the typed getter or putter from the runtime type
 * of its default or new value. UserPrefKey appends the userIdProvider result to its base key, so
 * each user id gets separate entries.
 */
package app.prefs.delegate

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * 使用属性委托实现 SharedPreferences
 */
abstract class PrefsDelegate(val prefsProvider: () -> SharedPreferences,val userIdProvider:(() -> String)? = null) {
    /**
     * 用于表示一个 key-value 形式的配置
     */
    open inner class PrefKey<T : Any>(open val key: String, private val defaultValue: T) {

        /**
         * Supported types are String, Int, Long, Boolean, Float and Set of String; a default of
         * any other type makes error throw IllegalStateException on read.
         */
        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return prefsProvider().run {
                when (defaultValue) {
                    is String -> getString(key, defaultValue) as T
                    is Int -> getInt(key, defaultValue.toInt()) as T
                    is Long -> getLong(key, defaultValue.toLong()) as T
                    is Boolean -> getBoolean(key, defaultValue) as T
                    is Float -> getFloat(key, defaultValue.toFloat()) as T
                    is Set<*> -> getStringSet(key, defaultValue as Set<String>) as T
                    else -> error("not support type ${defaultValue.javaClass}")
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Changes are written with apply(). An unsupported value type throws before apply is
            // reached, so nothing is stored.
            prefsProvider().edit().run {
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    is Set<*> -> putStringSet(key, value as Set<String>)
                    else -> error("not support type ${defaultValue.javaClass}")
                }
            }.apply()
        }

    }

    /**
     * 用于表示一个和当前用户相关的 key-value 的配置
     */
    inner class UserPrefKey<T : Any>(private val baseKey: String,defaultValue: T) : PrefKey<T>(baseKey,defaultValue) {
        /**
         * The key is computed on every access, so base key "score" with user id "42" becomes
         * "score42". A null userIdProvider throws IllegalArgumentException.
         */
        override val key: String
            get() = baseKey + (userIdProvider ?: throw IllegalArgumentException("[PrefUserKey] should use after [TypeDelegationPrefs.userId] imps"))()
    }
}
