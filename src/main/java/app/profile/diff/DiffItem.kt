/*
 * Default list-diff hooks: items match, contents never match, no payload.
 */
package app.profile.diff

/**
 * 列表差异比较项
 */
interface DiffItem {


    fun areItemsTheSame(newItem: DiffItem): Boolean = true

    fun areContentsTheSame(newItem: DiffItem): Boolean = false


    fun getChangePayload(newItem: DiffItem): Any? = null

}
