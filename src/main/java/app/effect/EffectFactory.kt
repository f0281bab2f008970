/*
 * Creates an Effect from a marker config, and registers the factory that requireInstance falls
 * back on.
 */
package app.effect

import effect.api.EffectMarker

@Synchronized
fun createEffect(
    config: EffectMarker
): EffectApi = Effect(config)

fun setInitiator(
    initiator: () -> EffectApi
) {
    Effect.setFactory(initiator)
}
