/*
 * Retrofit suspend calls that sign in for today and fetch today's sign-in state, where the data in
 * signIn's response is untyped.
 */
package signin

import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.operation.signin.SignInResult
import retrofit2.http.GET
import retrofit2.http.POST

interface SignInApi {

    @POST("operation/signIn")
    suspend fun signIn(): Result2<ApiResponse<Any>>

    @GET("operation/signIn/today")
    suspend fun getSignOfToday(): Result2<ApiResponse<SignInResult>>
}
