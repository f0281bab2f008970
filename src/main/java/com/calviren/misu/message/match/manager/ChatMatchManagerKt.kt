/*
 * Exposes the ChatMatchManager only through its MatchRepository interface.
 */
package com.calviren.misu.message.match.manager

import app.match.repository.MatchRepository

// 全應用共用的配對管理實例，首次存取時才建立
val chatMatchManager: MatchRepository by lazy {
    ChatMatchManager()
}
