package app.json

/**
 * Marks a field that is only read from JSON: ExtReflectiveTypeAdapterFactory never writes it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JustDeserialization
