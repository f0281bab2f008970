package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.reflect.TypeToken

/**
 * The collection adapter the app's Gson registers: collections are read and written by Gson's own
 * collection adapter.
 */
class ExtCollectionTypeAdapterFactory : TypeAdapterFactory {
    private val delegate = CollectionTypeAdapterFactory(ConstructorConstructor(emptyMap()))

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = delegate.create(gson, type)
}
