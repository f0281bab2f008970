/*
 * One ranking entry: image URL, display name and numeric count.
 */
package app.feature.rank

data class RankData(
    val url: String,
    val name: String,
    val count: Long
)
