package app.dot

/**
 * Keeps its own show field, so data-class equality and copy include visibility.
 */
data class NormalDot(
    private var show: Boolean
) : Dot2(show) {

    override fun getShow(): Boolean {
        return show
    }

    override fun setShow(show: Boolean) {
        this.show = show
    }

}
