/*
 * Bundles the media service, room flow provider and supplier that room handlers draw their
 * dependencies from.
 */
package app.room.context

import com.core.frame.media.MediaService
import app.room.flow.RoomFlowProvider
import app.room.host.AppSupplier2

/**
 * 聚合基础与房间能力，统一向房间相关处理器暴露依赖。
 */
interface RoomContext {
    val baseComponent: MediaService
    val roomComponent: RoomFlowProvider
    val mediaComponent: AppSupplier2
}
