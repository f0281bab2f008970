/*
 * Gson model for one language entry. Its JSON keys differ from the property names: languageCode
 * maps to code, and languageDesc maps to languageNameEN.
 */
package app.settings.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class Language(
    @SerializedName("languageCode") val code: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("language") val languageName: String,
    //英文
    @SerializedName("languageDesc") val languageNameEN: String
)
