/*
 * Payment helpers: pulling a product id out of a string, mapping channel codes to statistics
 * types, and two availability checks.
 */
package app.wallet.model

import com.calviren.frame.statistics.StatAction
import com.calviren.misu.wallet.stat.PayStatEvent
import java.util.regex.Pattern

object PayUtils {

internal fun extractProductId(pid: String?): String? {
    if (pid == null) {
        return null
    }
    // Matches pid_ followed by digits, possibly none. For "order_pid_123_x", the first match is
    // "pid_123" and the text after its underscore, "123", is returned. No match returns null.
    val regex = "pid_\\d*"
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(pid)
    if (matcher.find()) {
        val sp = matcher.group(0)
        val indexOf = sp?.indexOf("_")
        if (indexOf != null && sp != null) {
            return sp.substring(indexOf + 1)
        }
    }
    return null
}

internal fun toPayType(type: String?): StatAction? {
    // Only these five codes map to statistics types. A null type or any other code yields null.
    return when (type) {
        "MADA" -> PayStatEvent.Type.MADA
        "A34" -> PayStatEvent.Type.VISA
        "A44" -> PayStatEvent.Type.KNET
        "A46" -> PayStatEvent.Type.BENEFIT
        "A47" -> PayStatEvent.Type.FAWRY
        else -> null
    }
}

/**
 * Returns true unconditionally, as isAvailable also does.
 */
internal fun isSupported(): Boolean {
    return true
}

internal fun isAvailable(): Boolean {
    return true
}
}
