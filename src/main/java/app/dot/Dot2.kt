package app.dot

/**
 * The base flag is private, so subclasses that declare their own show field shadow it through the
 * overrides.
 */
sealed class Dot2(show: Boolean) {

    private var show: Boolean = show

    open fun getShow(): Boolean = show

    open fun setShow(show: Boolean) {
        this.show = show
    }

}
