package app.setting.blacklist.data

/**
 * 可按内容比较的列表数据
 *
 */
interface DiffableItem {
    /**
     * @param newItem DiffableItem
     * @return Boolean 是否完全相同
     */
    fun isSameAs(newItem: DiffableItem): Boolean
}
