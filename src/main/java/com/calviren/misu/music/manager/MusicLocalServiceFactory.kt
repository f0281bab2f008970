/*
 * Each invocation constructs a fresh MusicLocalService, so instances obtained through this factory
 * are never shared or cached.
 */
package com.calviren.misu.music.manager

import com.calviren.misu.music.datasource.local.MusicLocalService

object MusicLocalServiceFactory : Function0<MusicLocalService> {
    override fun invoke(): MusicLocalService {
        return MusicLocalService()
    }
}
