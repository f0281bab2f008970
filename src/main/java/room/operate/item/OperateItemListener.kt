/*
 * Receives the OperateItem whose row was clicked in the operate list.
 */
package room.operate.item

interface OperateItemListener {

    fun onOperateItemClick(item: OperateItem)

}
