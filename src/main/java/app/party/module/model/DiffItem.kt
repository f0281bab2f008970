package app.party.module.model

/**
 * 提供比较内容是否相同的接口
 */
interface DiffItem {
    /**
     * 是否相同内容
     */
    fun isSameContent(newItem: DiffItem): Boolean
}
