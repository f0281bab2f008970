/*
 * Declares a class with no members whose only trait is implementing `EffectMarker`.
 */
package app.effect2

import effect.api.EffectMarker

class CarEffectFactory : EffectMarker
