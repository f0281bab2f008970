package com.google.gson.internal.bind

import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.ConstructorConstructor

/**
 * The collection adapter the app's Gson registers: collections are read and written as Gson's own
 * collection adapter does.
 */
class ExtCollectionTypeAdapterFactory : TypeAdapterFactory by CollectionTypeAdapterFactory(ConstructorConstructor(emptyMap()))
