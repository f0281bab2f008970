/*
 * Base for list items compared pairwise: identity first, then contents.
 */
package app.message.data

abstract class DiffItem {

    abstract fun areItemsTheSame(newItem: DiffItem): Boolean

    abstract fun areContentsTheSame(newItem: DiffItem): Boolean
}
