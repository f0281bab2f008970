/*
 * Carries the full generic HashMap<String, List<EmotionInfo>> type for Gson despite erasure.
 */
package com.calviren.misu.emotion.manager

import com.google.gson.reflect.TypeToken
import com.calviren.misu.emotion.data.EmotionInfo

internal class EmotionMapTypeToken : TypeToken<HashMap<String, List<EmotionInfo>>>()
