/*
 * Marker type returned by the effect factory functions and implemented by Effect.
 */
package app.effect

interface EffectApi
