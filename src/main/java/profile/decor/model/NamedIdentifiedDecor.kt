/*
 * Identified decor with a name; every subclass gets version 1.
 */
package profile.decor.model

sealed class NamedIdentifiedDecor(
    val name: String
) : IdentifiedDecor(1L)
