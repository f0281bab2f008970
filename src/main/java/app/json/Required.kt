package app.json

/**
 * Marks a field that the JSON must name: when ExtReflectiveTypeAdapterFactory finds it missing, or
 * reads it as null, the whole object reads as null.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Required
