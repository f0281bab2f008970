package com.calviren.frame.effect.view

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.effect.Effect
import com.calviren.frame.effect.mp4.data.Mp4PathType
import com.calviren.frame.util.AppUtil
import effect.api.EffectMarker
import effect.mp4.Mp4EffectEntity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The effect queue plays one MP4 effect at a time, in path order, and moves on when one ends, fails or runs out of time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EffectViewTest {

    private lateinit var view: EffectView
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppUtil.init(app)
        Effect(object : EffectMarker {})
        view = EffectView(app)
    }

    /** A folder with its config.json and portrait/landscape videos; the video missing when [withVideo] is false. */
    private fun effectDir(name: String, withConfig: Boolean = true, withVideo: Boolean = true): String {
        val dir = File(ApplicationProvider.getApplicationContext<Application>().filesDir, name).apply { mkdirs() }
        if (withConfig) {
            File(dir, "config.json").writeText(
                """{"portrait":{"path":"p.mp4","align":2},"landscape":{"path":"l.mp4","align":8}}"""
            )
        }
        if (withVideo) File(dir, "p.mp4").writeBytes(ByteArray(16))
        return dir.path
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun queuedEffectsPlayOneAfterAnother() {
        view.addEntity(Mp4EffectEntity(effectDir("a"), Mp4PathType.FILE), owner)
        view.addEntity(Mp4EffectEntity(effectDir("b"), Mp4PathType.FILE), owner)
        assertEquals(1, view.pendingEntities.size)      // "a" plays, "b" waits

        idle()                                           // both play out in turn
        assertEquals(0, view.pendingEntities.size)
    }

    @Test
    fun anEffectWithoutItsConfigIsSkipped() {
        view.addEntity(Mp4EffectEntity(effectDir("a", withConfig = false), Mp4PathType.FILE), owner)
        view.addEntity(Mp4EffectEntity(effectDir("b", withVideo = false), Mp4PathType.FILE), owner)
        assertEquals(0, view.pendingEntities.size)      // "a" failed at once, "b" took its turn
    }

    @Test
    fun anEffectThatNeverEndsIsStoppedAfterItsTimeout() {
        view.addEntity(Mp4EffectEntity(effectDir("a", withVideo = false), Mp4PathType.FILE), owner)
        view.addEntity(Mp4EffectEntity(effectDir("b"), Mp4PathType.FILE), owner)
        idle()
        assertEquals(1, view.pendingEntities.size)      // "a" has no video: the player never ends it

        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertEquals(0, view.pendingEntities.size)      // the timeout stopped "a" and "b" played
    }

    @Test
    fun aPausedEffectOutlastsItsTimeout() {
        view.addEntity(Mp4EffectEntity(effectDir("a", withVideo = false), Mp4PathType.FILE), owner)
        view.addEntity(Mp4EffectEntity(effectDir("b"), Mp4PathType.FILE), owner)
        view.pause()
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS)
        view.play(null, null)
        assertEquals(1, view.pendingEntities.size)      // "a" was kept while paused, "b" still waits

        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertEquals(0, view.pendingEntities.size)      // after play "a" timed out and "b" played
    }

    @Test
    fun anEffectWhoseConfigLacksAPathPlaysNothingAndTheQueueMovesOn() {
        val dir = effectDir("a")
        File(dir, "config.json").writeText("""{"portrait":{"align":2},"landscape":{"path":"l.mp4","align":8}}""")
        view.addEntity(Mp4EffectEntity(dir, Mp4PathType.FILE), owner)
        view.addEntity(Mp4EffectEntity(effectDir("b"), Mp4PathType.FILE), owner)

        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertEquals(0, view.pendingEntities.size)      // "a" played nothing, its timeout let "b" play
    }

    @Test
    fun aStoppedQueuePlaysAgainAfterPlay() {
        view.addEntity(Mp4EffectEntity(effectDir("a", withVideo = false), Mp4PathType.FILE), owner)
        view.stop()
        view.play(null, null)

        view.addEntity(Mp4EffectEntity(effectDir("b"), Mp4PathType.FILE), owner)
        assertEquals(0, view.pendingEntities.size)      // "b" started at once
    }
}
