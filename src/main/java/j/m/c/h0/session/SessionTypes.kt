/*
 * Classifies session ids by exact, case-sensitive string match, and two different ids count as
 * official.
 */
package j.m.c.h0.session

internal fun isMisuImSession(sessionId: String): Boolean = sessionId == "misu_im"

internal fun isOfficialImSession(sessionId: String): Boolean =
    sessionId == "official_im_v2" || sessionId == "official_im"
