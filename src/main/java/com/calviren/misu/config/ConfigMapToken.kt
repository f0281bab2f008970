/*
 * Subclass that keeps the generic map type for Gson deserialization.
 */
package com.calviren.misu.config

import com.google.gson.reflect.TypeToken

class ConfigMapToken : TypeToken<HashMap<Int, List<String>>>()
