// Stand-in for AlphaPlayer's DataSource: the folder of an effect and its portrait and landscape videos.
package com.ss.ugc.android.alpha_player.model

import java.io.File

/**
 * Path setters prepend baseDir when called, so setBaseDir must come first; isValid needs both
 * paths.
 */
class DataSource {
    var baseDir = ""
    var portraitPath = ""
    var portraitAlign = 0
    var landscapePath = ""
    var landscapeAlign = 0
    var isLooping = false

    fun setBaseDir(dir: String) = apply { baseDir = if (dir.endsWith(File.separator)) dir else dir + File.separator }

    fun setPortraitPath(path: String, align: Int) = apply { portraitPath = baseDir + path; portraitAlign = align }

    fun setLandscapePath(path: String, align: Int) = apply { landscapePath = baseDir + path; landscapeAlign = align }

    fun setLooping(looping: Boolean) = apply { isLooping = looping }

    fun isValid(): Boolean = portraitPath.isNotEmpty() && landscapePath.isNotEmpty()
}
