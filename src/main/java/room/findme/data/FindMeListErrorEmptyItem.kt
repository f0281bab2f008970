package room.findme.data

import com.calviren.misu.room.findme.data.FindMeErrorType

/**
 * 错误实体类
 */
data class FindMeListErrorEmptyItem(
    val type: FindMeErrorType
):FindMeListItem()
