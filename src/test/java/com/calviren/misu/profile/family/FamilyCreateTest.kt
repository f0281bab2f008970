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
import server.party
import com.calviren.misu.idleUntil
import org.junit.Assert.assertTrue
import java.io.File

/** A family made with an avatar upload shows as the maker's family card, and on the maker's profile; its maker invites another user, whose profile card offers the invite. */
@RunWith(RobolectricTestRunner::class)
class FamilyCreateTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun createdFamilyIsTheMakersCard() {
        val maker = signIn(server)
        val avatar = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }

        val viewModel = FamilyViewModel()
        viewModel.createFamily(avatar.path, "Tigers", "TG", "welcome", isJoinReview = false)
        val created = await(viewModel.familyOperation) as Result2.Success
        viewModel.getMyFamilyCard()
        val card = (await(viewModel.myFamilyCard) as Result2.Success).data.data!!
        assertEquals(created.data.data!!.familyId, card.familyId)
        assertEquals(listOf("Tigers", "TG", "welcome"), listOf(card.name, card.tag, card.notice))
        // the card of a family shows the family, to its maker and to a user with no family: no invite or join offer
        assertEquals(listOf(false, false), listOf(card.inviteButtonShow, card.applyPageButtonShow))
        signIn(server)
        val seen = (await { viewModel.fetchFamilyInfo(maker) } as Result2.Success).data.data!!
        assertEquals(listOf(card.familyId, false, false), listOf(seen.familyId, seen.inviteButtonShow, seen.applyPageButtonShow))
    }

    @Test
    fun theFamilyInvitesAnotherUser() {
        val other = server.store.createUser().uid
        signIn(server)
        val avatar = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val viewModel = FamilyViewModel()
        viewModel.createFamily(avatar.path, "Tigers", "TG", "welcome", isJoinReview = false)
        await(viewModel.familyOperation)

        // the other user's profile card, who has no family, offers the invite
        viewModel.getOtherFamilyCard(other)
        assertTrue((await(viewModel.myFamilyCard) as Result2.Success).data.data!!.inviteButtonShow)
        assertTrue(await(viewModel.observeFamilyEvent(other)) is Result2.Success)
        assertTrue(server.store.party.families.values.single { it.name == "Tigers" }.invited.containsKey(other))
    }
}
