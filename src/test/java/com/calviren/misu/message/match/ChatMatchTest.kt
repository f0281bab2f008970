/*
 * Three tests drive ChatMatchViewModel directly, or through the match screens, against the server.
 * They switch the signed-in user within one process. matchesPerUser sets the count the countdown
 * shows after resetMatch, which is 1 or 2 in the waits below. Each match side picks the gender it
 * asks for, and a second request from a fitting user produces the match. The server belongs to one
 * test instance and is shut down after each test.
 */
package com.calviren.misu.message.match

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.message.R
import com.calviren.misu.message.sessiondetail.SessionDetailActivity
import com.calviren.misu.signIn
import com.calviren.misu.message.match.viewmodel.ChatMatchViewModel
import com.calviren.misu.profile.data.Gender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer
import java.time.Duration

/** Random chat match (/chat_match/intent_select, /chat_match/match): two users who ask for each other's gender are matched, and the match screen opens the chat. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ChatMatchTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun usersAskingForEachOtherAreMatched() {
        ApplicationProvider.getApplicationContext<android.content.Context>() // App starts, pointed at the server
        // With 1 here, the wait below ends when the countdown reads 1.
        server.store.matchesPerUser = 1
        server.store.matchQuerySeconds = 1
        val she = server.store.createUser().apply { gender = Gender.FEMALE.gender }.uid
        val he = server.store.createUser().apply { gender = Gender.MALE.gender }.uid

        signIn(server, she)
        val hers = ChatMatchViewModel().apply { updateGender(Gender.MALE) }
        // resetMatch comes before the wait, and the countdown then has to reach matchesPerUser.
        hers.resetMatch()
        idleUntil { hers.getMatchCountdown().value == 1 }
        // The cast throws unless the request returned Success, which fails the test.
        await(hers.startMatching()) as Result2.Success
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) // his request comes later

        // Her request is already with the server, so signing in as him leaves her waiting there.
        signIn(server, he)
        val his = ChatMatchViewModel().apply { updateGender(Gender.FEMALE) }
        await(his.startMatching()) as Result2.Success
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the app asks for the result
        // His result must name her, the only user asking for a man.
        val matched = await(his.chatMatchResult) as Result2.Success
        assertEquals(she, matched.data.matchedUid)
    }

    @Test
    fun aMatchRequestUsesOneOfTheChancesShown() {
        ApplicationProvider.getApplicationContext<android.content.Context>() // App starts, pointed at the server
        server.store.matchesPerUser = 2
        signIn(server, server.store.createUser().apply { gender = Gender.FEMALE.gender }.uid)
        val hers = ChatMatchViewModel().apply { updateGender(Gender.MALE) }
        hers.resetMatch()
        idleUntil { hers.getMatchCountdown().value == 2 }
        await(hers.startMatching()) as Result2.Success // no one to match yet: she waits
        // One request takes the countdown from 2 to 1 even though no match was made.
        assertEquals(1, hers.getMatchCountdown().value)
    }

    @Test
    fun theMatchScreenOpensTheChatWithTheUserMatched() {
        ApplicationProvider.getApplicationContext<android.content.Context>() // App starts, pointed at the server
        server.store.matchesPerUser = 1
        server.store.matchQuerySeconds = 1
        val she = server.store.createUser().apply { gender = Gender.FEMALE.gender }.uid
        val he = server.store.createUser().apply { gender = Gender.MALE.gender }.uid
        signIn(server, he)
        val his = ChatMatchViewModel().apply { updateGender(Gender.FEMALE) }
        his.resetMatch()
        idleUntil { his.getMatchCountdown().value == 1 }
        // His request is waiting before she signs in, so her request through the screens can be
        // matched with his.
        await(his.startMatching()) as Result2.Success // he waits

        signIn(server, she)
        val select = Robolectric.buildActivity(ChatMatchIntentSelectActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle() // laid out
        assertEquals(emptyList<String>(), emptyControls(select.window.decorView))
        // Choosing male matches his gender, then the match button sends her request.
        select.findViewById<View>(R.id.male_icon).performClick()
        select.findViewById<View>(R.id.match_btn).performClick()
        val opened = shadowOf(select).nextStartedActivity
        assertEquals(ChatMatchActivity::class.java.name, opened.component?.className)
        val match = Robolectric.buildActivity(ChatMatchActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle() // laid out
        assertEquals(emptyList<String>(), emptyControls(match.window.decorView))
        var chat: Intent? = null
        // Each pass advances the main looper one second and then takes the next intent the match
        // screen started. The loop ends at the first one, which is kept in chat.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen asks for the result each second
            shadowOf(match).nextStartedActivity?.also { chat = it } != null
        }
        assertEquals(SessionDetailActivity::class.java.name, chat!!.component?.className)
        // getLongExtra returns 0 when the extra is missing, so the comparison with his uid also
        // checks that the extra is present.
        assertEquals(he, chat!!.getLongExtra("extra_to_uid", 0))
    }

}
