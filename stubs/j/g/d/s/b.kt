package j.g.d.s

/** The field may be missing from the JSON: ExtReflectiveTypeAdapterFactory keeps its constructed value. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class b
