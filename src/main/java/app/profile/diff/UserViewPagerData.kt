package app.profile.diff

/**
 * 选中的页面下标
 */
data class UserViewPagerData(
    val selectIndex: Int = 0
): DiffItem {
}
