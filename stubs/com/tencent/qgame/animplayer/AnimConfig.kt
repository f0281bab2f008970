// Stand-in for VAP's AnimConfig (com.tencent.qgame.animplayer, not served): the size of the video played.
package com.tencent.qgame.animplayer

class AnimConfig {
    var width = 0
    var height = 0
}
