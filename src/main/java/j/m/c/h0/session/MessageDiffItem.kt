/*
 * Base for list items that supply their own identity check and content-equality check, so a diff
 * can tell moved items from changed ones.
 */
package j.m.c.h0.session

abstract class MessageDiffItem {
    /**
     * 判断两个项目是否是同一个项目（通过唯一标识比较）
     */
    abstract fun areItemsTheSame(newItem: MessageDiffItem): Boolean

    /**
     * 判断两个项目的内容是否相同（用于检查是否需要更新）
     */
    abstract fun areContentsTheSame(newItem: MessageDiffItem): Boolean
}
