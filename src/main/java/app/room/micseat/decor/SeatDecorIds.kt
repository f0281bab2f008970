/*
 * Fixes the stacking order of seat decor views and maps a decor view id to its position in that
 * order.
 */
package app.room.micseat.decor

import android.util.SparseIntArray
import androidx.annotation.IdRes
import com.calviren.misu.room.R

val decorIds = intArrayOf(
  R.id.id_mic_seat_speaking_ripple_decor,
  R.id.id_mic_seat_avatar_decor,
  R.id.id_mic_seat_combat_circle_decor,
  R.id.id_mic_seat_game_circle_decor,
  R.id.id_mic_seat_avatar_frame_decor,
  R.id.id_mic_seat_name_decor,
  R.id.id_mic_seat_lock_decor,
  R.id.id_mic_seat_combat_sword_decor,
  R.id.id_mic_seat_game_status_decor,
  R.id.id_mic_seat_mute_decor,
  R.id.id_mic_seat_emotion,
  R.id.id_mic_seat_cal_count_decor,
)

private val indexCache = SparseIntArray()

fun indexOfDecor(@IdRes viewId: Int): Int {
  if (indexCache.size() == 0) {
    decorIds.forEachIndexed { index, id ->
      indexCache.put(id, index)
    }
  }
  // The map is filled once, on the first call; e.g. id_mic_seat_name_decor gives 5, and an id not
  // in decorIds gives -1.
  return indexCache.get(viewId, -1)
}
