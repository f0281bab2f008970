/*
 * Two error kinds for a game item list: empty, or network failure.
 */
package com.calviren.misu.room.sud.dialog.data

enum class GameItemErrorType{
	// 道具为空
	LIST_EMPTY,
	// 网络异常
	NET_ERROR
}
