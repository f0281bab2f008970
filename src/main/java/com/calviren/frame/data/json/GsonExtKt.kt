/*
 * Shares one lazily built Gson, with the extended map and collection adapter factories registered,
 * behind nullable extension functions for reading and writing JSON. Every parse or write exception
 * is logged under tag_gson and returned as null, so a null result means either a failure or JSON
 * that holds null.
 */
package com.calviren.frame.data.json

import android.util.Log
import app.logging.LogSink
import app.log.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.ExtCollectionTypeAdapterFactory
import com.google.gson.internal.bind.ExtMapTypeAdapterFactory
import java.lang.reflect.Type

/**
 * Held globally; each setConfig call replaces the logger, and it stays null until the first one.
 */
var config: Logger? = null

fun setConfig(confHolder: LogSink) {
    config = confHolder.logger
}

val gson: Gson by lazy {
    GsonBuilder()
        .registerTypeAdapterFactory(ExtMapTypeAdapterFactory())
        .registerTypeAdapterFactory(ExtCollectionTypeAdapterFactory())
        .create()
}

fun <T> String?.fromJson(clazz: Class<T>): T? {
    return try {
        gson.fromJson(this, clazz)
    } catch (e: Exception) {
        Log.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

/**
 * Takes a full Type so generic targets such as List<Foo> keep their element type, which a plain
 * Class would lose.
 */
fun <T> String?.fromJsonType(typeOfT: Type): T? {
    return try {
        gson.fromJson<T>(this, typeOfT)
    } catch (e: Exception) {
        Log.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

/**
 * Reads this JSON as T, generic types included; null as fromJson gives it.
 */
inline fun <reified T> String?.froJsonErrorNull(): T? =
    fromJsonType(object : com.google.gson.reflect.TypeToken<T>() {}.type)

/**
 * A null receiver is written as the JSON text null rather than giving a null result.
 */
fun Any?.toJson(): String? {
    return try {
        gson.toJson(this)
    } catch (e: Exception) {
        Log.e("tag_gson", "toJsonErrorNull, e:$e")
        null
    }
}
