package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.reflect.TypeToken

/**
 * The map adapter the app's Gson registers: maps are read and written by Gson's own map adapter.
 */
class ExtMapTypeAdapterFactory : TypeAdapterFactory {
    private val delegate = MapTypeAdapterFactory(ConstructorConstructor(emptyMap()), false)

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = delegate.create(gson, type)
}
