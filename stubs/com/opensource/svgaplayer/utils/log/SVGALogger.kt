// Stand-in for SVGAPlayer's SVGALogger (com.opensource.svgaplayer.utils.log; the library is not served):
// keeps the switch the app sets; the stand-in player logs nothing.
package com.opensource.svgaplayer.utils.log

object SVGALogger {
    private var logEnabled = false

    fun setLogEnabled(isEnabled: Boolean): SVGALogger {
        logEnabled = isEnabled
        return this
    }
}
