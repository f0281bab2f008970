/*
 * Contract for holding treasure entries and looking one up by id.
 */
package room.treasure.store

import room.treasure.data.TreasureInfo

interface TreasureStore {

    fun setItems(items: List<TreasureInfo>?)
    fun findById(id: Int?): TreasureInfo?
}
