package com.calviren.misu.profile.userprofile

import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import com.calviren.misu.signIn
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Editing my profile: a new name and bio, saved with no new photos, stand on the server and come back. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun newNameAndBioAreSaved() {
        val me = signIn(server)
        val gson = Gson()
        val info = gson.fromJson(gson.toJson(server.store.userInfo(me)), UserInfo::class.java)
        info.name = "Ann"
        info.profile = "hello"
        val viewModel = ProfileViewModel()

        viewModel.updateUserInfo(info, null, null)

        val saved = (await(viewModel.userInfo) as Result2.Success).data
        assertEquals("Ann", saved.name)
        assertEquals("Ann", server.store.users[me]!!.name)
        assertEquals("hello", server.store.users[me]!!.profile)
    }
}
