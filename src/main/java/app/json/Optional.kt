package app.json

/**
 * Marks a field that the JSON may leave out: ExtReflectiveTypeAdapterFactory then leaves it with its
 * constructed value instead of filling in a default.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Optional
