/*
 * Gson-mapped layout config with optional portrait and landscape entries, each giving a path and
 * an integer align.
 */
package effect.mp4.config

import com.google.gson.annotations.SerializedName

class Mp4Config(
    @SerializedName("portrait")
    val portrait: PathConfig?,
    @SerializedName("landscape")
    val landscape: PathConfig?
) {
    class PathConfig(
        @SerializedName("path")
        val path: String?,
        @SerializedName("align")
        val align: Int,
    )
}
