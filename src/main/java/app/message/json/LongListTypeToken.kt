/*
 * Subclass that keeps the List<Long> generic type available at runtime for Gson.
 */
package app.message.json

import com.google.gson.reflect.TypeToken

class LongListTypeToken : TypeToken<List<Long>>()
