package app.room.listener

/**
 * 流程监听
 */
interface FlowListener
