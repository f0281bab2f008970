package j.g.d.s

/** The field must be in the JSON: ExtReflectiveTypeAdapterFactory gives null for an object that lacks it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class d
