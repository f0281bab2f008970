package com.calviren.misu.profile.manager

import profile.repository.ProfileRepository

//region public api
val profileManager: ProfileRepository by lazy { ProfileManager() }
//endregion public api
