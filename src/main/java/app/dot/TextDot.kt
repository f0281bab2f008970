package app.dot

/**
 * Visibility is a constructor field, so two TextDots with equal text but different show are not
 * equal.
 */
data class TextDot(
    val text: String,
    private var show: Boolean
) : Dot2(show) {

    override fun getShow(): Boolean {
        return show
    }

    override fun setShow(show: Boolean) {
        this.show = show
    }

}
