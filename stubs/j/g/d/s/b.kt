package j.g.d.s

/**
 * Stands in for the field annotation (shrunk name `b`) of the extended Gson that
 * com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory reads: a field the JSON may leave
 * out, which then keeps its constructed value instead of a default.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class b
