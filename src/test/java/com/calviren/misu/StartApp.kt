package com.calviren.misu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (README): starts App, then MainActivity through the launcher intent, prints
 * the visible texts of the first screen, waits for the splash to move on and prints the screen it
 * opens (the login screen while no one is signed in).
 *
 *     mvn -q test -Dtest=StartApp
 *
 * Its name does not end in Test, so `mvn test` does not run it on its own.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val main = launch()
        println("== ${main.javaClass.simpleName} (first screen): ${visibleTexts(main)}")
        val next = awaitNextActivity(main)
        val screenClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(screenClass, next).setup().get()
        println("== ${screenClass.simpleName} (next screen): ${visibleTexts(screen)}")
    }

    companion object {
        /** App is created by Robolectric from the manifest; MainActivity starts from its launcher intent. */
        fun launch(): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no launcher activity in the manifest")
            return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        }

        /**
         * Lets the clock run (the splash waits on a background dispatcher) until the activity
         * starts another one, and returns that intent.
         */
        fun awaitNextActivity(activity: Activity, steps: Int = 200): Intent {
            val shadow = shadowOf(activity)
            repeat(steps) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shadow.nextStartedActivity?.let { return it }
                Thread.sleep(10)
            }
            error("${activity.javaClass.simpleName} started no other screen")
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
