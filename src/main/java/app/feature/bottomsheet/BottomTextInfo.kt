/*
 * Text-only row; as a data class, equals compares name, matching isContentSame.
 */
package app.feature.bottomsheet

data class BottomTextInfo constructor(
        val name: String = ""
) : Diffable {
    override fun isContentSame(newItem: Diffable): Boolean {
        newItem as BottomTextInfo
        return name == newItem.name
    }
}
