package com.google.gson.internal.bind

import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.ConstructorConstructor

/**
 * The map adapter the app's Gson registers: maps are read and written as Gson's own map adapter
 * does, with their keys as JSON names.
 */
class ExtMapTypeAdapterFactory : TypeAdapterFactory by MapTypeAdapterFactory(ConstructorConstructor(emptyMap()), false)
