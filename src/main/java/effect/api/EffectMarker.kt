/*
 * Declares an empty marker interface that has no members to implement.
 */
package effect.api

interface EffectMarker {
}
