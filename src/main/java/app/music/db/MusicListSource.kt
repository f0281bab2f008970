/*
 * Music list storage that can also load its list, with a flag for an ongoing load.
 */
package app.music.db

import app.music.model.MusicItem
import app.result.Result2

interface MusicListSource: MusicListStorage {
    var isLoading: Boolean

    suspend fun fetchMusicList(): Result2<List<MusicItem>>
}
