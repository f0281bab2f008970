/*
 * Compares visits by content: every UserVisitInfo field except timestamp, including extraId, which
 * equals skips; wrapper items compare only their visitInfo.
 */
package app.message.data

fun UserVisitInfo.isSameVisitInfo(other: UserVisitInfo): Boolean {
    return uid == other.uid && url == other.url && name == other.name && gender == other.gender && level == other.level &&
            vipLevel == other.vipLevel && svipLevel == other.svipLevel && read == other.read && onlineSign == other.onlineSign &&
            blur == other.blur && extraId == other.extraId
}

fun VisitorListItem.isSameVisitWrapper(other: VisitorListItem): Boolean {
    return this.visitInfo.isSameVisitInfo(other.visitInfo)
}
