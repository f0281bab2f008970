package room.findme.data

/**
 * 错误实体类
 */
data class FindMeListErrorEmptyItem(
    val type: FindMeErrorType
):FindMeListItem()
