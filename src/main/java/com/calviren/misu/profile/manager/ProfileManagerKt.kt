package com.calviren.misu.profile.manager

import profile.repository.IProfileRepository

//region public api
val profileManager: IProfileRepository by lazy { ProfileManager() }
//endregion public api
