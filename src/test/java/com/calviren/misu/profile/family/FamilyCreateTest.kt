package com.calviren.misu.profile.family

import com.calviren.misu.await
import app.result.Result2
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import java.io.File

/** A family made with an avatar upload shows as the maker's family card. */
@RunWith(RobolectricTestRunner::class)
class FamilyCreateTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun createdFamilyIsTheMakersCard() {
        signIn(server)
        val avatar = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }

        val viewModel = FamilyViewModel()
        viewModel.createFamily(avatar.path, "Tigers", "TG", "welcome", isJoinReview = false)
        val created = await(viewModel.familyOperation) as Result2.Success
        viewModel.getMyFamilyCard()
        val card = (await(viewModel.myFamilyCard) as Result2.Success).data.data!!
        assertEquals(created.data.data!!.familyId, card.familyId)
        assertEquals(listOf("Tigers", "TG", "welcome"), listOf(card.name, card.tag, card.notice))
    }
}
