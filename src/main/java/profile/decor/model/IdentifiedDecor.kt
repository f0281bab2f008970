/*
 * Sealed root of decors that carry a version number, kept separate from BaseDecor.
 */
package profile.decor.model

sealed class IdentifiedDecor(
    val version: Long
)
