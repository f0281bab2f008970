package app.setting.blacklist.data

import com.calviren.misu.setting.data.SettingItemType

/**
 * 设置页面一般数据
 *
 */
data class SettingItemData (
    // item类型
    val type: SettingItemType,
    // 左侧Icon(资源Id)
    val icon: Int,
    // 左侧名称
    val text: String,
    // 右侧描述
    var desc: String? = null,
    // 描述前的颜色（红点）
    val descColor: Int = 0,
    // 右侧额外的Icon(资源Id)
    val extraIcon: Int = 0,
    // 是否显示右箭头
    val showArrow: Boolean = true,
)
