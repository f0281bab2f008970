/*
 * Wraps toolbar entries and treats two instances as the same item only if both lists match entry
 * by entry.
 */
package app.profile.diff

import profile.toolbar.ToolBarData
import profile.toolbar.isContentEqual

data class UserToolData(val tools:List<ToolBarData>): DiffItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        //如果新数据为空，则肯定不一样
       return (newItem as? UserToolData)?.let { newData->
            return if(tools.size != newData.tools.size){
                false
            }else{
                // The first mismatch found by isContentEqual returns false from areItemsTheSame.
                tools.forEachIndexed { index, t ->
                    if(!t.isContentEqual(newData.tools[index])) {
                        return false
                    }
                }
              true
            }
        }?: false
    }
}
