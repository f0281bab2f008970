/*
 * Represents an outcome as either Success holding data or Failure holding an ApiError.
 */
package app.result

sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()

    data class Failure(val error: ApiError) : Result2<Nothing>()

    /**
     * Returns null for Failure.
     */
    fun getOrNull(): R? = (this as? Success<R>)?.data

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Failure -> "Failed[error=$error]"
        }
    }
}
