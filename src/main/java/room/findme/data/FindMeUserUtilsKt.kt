/*
 * Field-by-field equality check for find-me user rows that ignores name, taillight fields,
 * svipLevel and isNew.
 */
package room.findme.data

fun FindMeListUserItem.isSameUser(other: FindMeListUserItem):Boolean{
    return this.uid == other.uid &&
            this.url == other.url &&
            this.gender == other.gender &&
            this.level == other.level &&
            this.vipLevel == other.vipLevel &&
            this.roomId == other.roomId &&
            this.roomType == other.roomType
}
