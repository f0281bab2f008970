package j.g.d.s

/**
 * Stands in for the field annotation (shrunk name `d`) of the extended Gson that
 * com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory reads: a field that the JSON must
 * name; without it the object reads as null.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class d
