/*
 * Declares two GET calls that return the same Language list type, one for rich-content languages
 * and one for display languages.
 */
package app.settings.api

import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.GET

interface LanguageConfigApi {
    @GET("config/language/richContentLanguage")
    suspend fun getRichContentLanguages(): Result2<ApiResponse<List<Language>>>

    @GET("config/language/displayLanguage")
    suspend fun getDisplayLanguages(): Result2<ApiResponse<List<Language>>>
}
