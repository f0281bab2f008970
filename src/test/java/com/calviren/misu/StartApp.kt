package com.calviren.misu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calviren.misu.policy.PolicyDialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer
import java.time.Duration

/**
 * The start command (README): starts App, then MainActivity through the launcher intent, prints
 * the visible texts of the first screen, waits for the splash to move on and prints the screen it
 * opens (the login screen while no one is signed in). The app talks to the stand-in server.
 *
 *     mvn -q test -Dtest=StartApp
 *
 * Its name does not end in Test, so `mvn test` does not run it on its own.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        val main = launch()
        val first = main.supportFragmentManager.findFragmentById(R.id.fl_content)
        println("== ${main.javaClass.simpleName} (first screen, ${first?.javaClass?.simpleName}): ${visibleTexts(main)}")
        agreeToPolicy(main) // a first run: the splash asks for the policy consent
        val next = awaitNextActivity(main)
        if (next == null) {
            // The route table that holds "/login" is not in the build yet (compile-excludes.txt).
            println("== ${main.javaClass.simpleName} finished: ${main.isFinishing}; it opened no screen")
            return
        }
        val screenClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(screenClass, next).setup().get()
        println("== ${screenClass.simpleName} (next screen): ${visibleTexts(screen)}")
    }

    companion object {
        /** The server of the last launch; a test stops it when done. */
        var server: StandInServer? = null

        /**
         * The stand-in server answers for the app's hosts; App is created by Robolectric from the
         * manifest once it points there (the class is lazy about the application); MainActivity
         * starts from its launcher intent; beforeMain runs in between.
         */
        fun launch(beforeMain: () -> Unit = {}): MainActivity {
            server = StandInServer().start().pointApp()
            val app = RuntimeEnvironment.getApplication()
            beforeMain()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no launcher activity in the manifest")
            return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        }

        /**
         * Lets the clock run (the splash waits on a background dispatcher) until the activity
         * starts another one, and returns that intent, or null if it starts none within fifteen seconds of
         * real time (a loaded machine runs the background dispatcher late) or [done] holds first. The
         * system's permission prompt (a signed-in start asks for the location) opens over the splash, which
         * goes on under it: it is no screen the splash opens, so the wait goes on.
         */
        fun awaitNextActivity(activity: Activity, done: () -> Boolean = { false }): Intent? {
            val shadow = shadowOf(activity)
            val end = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < end && !done()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shadow.nextStartedActivity?.takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }?.let { return it }
                Thread.sleep(10)
            }
            return null
        }

        /** Waits for the first run's policy consent (PolicyDialogFragment) that the splash shows, and confirms it. */
        fun agreeToPolicy(main: MainActivity) = policyConsent(main).requireView().findViewById<View>(R.id.confirm_tv).performClick()

        /** The first run's policy consent (PolicyDialogFragment) once the splash shows it. */
        fun policyConsent(main: MainActivity): PolicyDialogFragment {
            val end = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the splash's clock runs
                (main.supportFragmentManager.findFragmentByTag("PolicyDialogFragment") as? PolicyDialogFragment)?.takeIf { it.view != null }?.let { return it }
                Thread.sleep(10)
            }
            error("the splash showed no policy consent")
        }

        fun visibleTexts(activity: Activity): List<String> {
            val texts = mutableListOf<String>()
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
            return texts
        }
    }
}
