/*
 * Shows floating views as TYPE_APPLICATION windows inside the current activity, so they are
 * attached only while that activity is resumed. Public entry points hand their work to
 * runOnUiThread. doAddView attaches a view at once when resumed and otherwise queues it in
 * pendingViews. onPause detaches every view from the activity's window manager, and onResume
 * re-adds them and then replays the queue through addView2. A non-null floatLayoutParams.token is
 * treated as meaning the view is currently attached, and viewTypes allows one view per type.
 */
package floatwindow.mode.impl

import android.app.Activity
import android.view.WindowManager
import app.log.Logger2
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import com.calviren.frame.util.runOnUiThread
import floatwindow.mode.ModeWindowManager
import java.util.LinkedList

class ApplicationModeWindowManager : ModeWindowManager() {

    /**
     * Set to false in pauseViews and to true in resumeViews after existing views are re-added. It
     * decides whether doAddView attaches or queues.
     */
    private var isResumed = false

    /**
     * Holds every view added through doAddView, attached or not. viewTypes holds their type
     * strings alongside, to block duplicates.
     */
    private val viewList = ArrayList<BaseFloatView>()
    private val viewTypes = ArrayList<String>()
    /**
     * Views requested while paused. Their type is not checked until they are replayed.
     */
    private val pendingViews = LinkedList<BaseFloatView>()

    companion object

    private fun doAddView(view: BaseFloatView) {
        if (!isResumed) {
            this.pendingViews.add(view)
            return
        }

        // A null result (no activity, or the activity is finishing) drops the view without queuing
        // it. Only the log below records the attempt.
        getActivityWindowManager()?.let { windowManager ->
            if (this.viewTypes.contains(view.baseFloatData.type)) {
                Logger2.warn("tag_float_view", "${view.baseFloatData.type} is exist")
            } else {
                // A view whose token is already set is treated as attached and is not added again.
                if (view.floatLayoutParams.token == null) {
                    this.viewList.add(view)
                    this.viewTypes.add(view.baseFloatData.type)
                    view.floatLayoutParams.type =
                        WindowManager.LayoutParams.TYPE_APPLICATION
                    view.setupWindowManager(this)
                    windowManager.addView(view, view.floatLayoutParams)
                    view.onCreate()
                    view.onStart()
                    view.onResume()
                } else {
                    Logger2.info(
                        "tag_float_view",
                        "ApplicationModeWindowManager, already addView," +
                                " view: ${view}" +
                                ", currentWindowManager: $windowManager"
                    )
                }
            }
        }

        Logger2.info(
            "tag_float_view",
            "ApplicationModeWindowManager, addView," +
                    " view: ${view}" +
                    ", currentWindowManager: ${getActivityWindowManager()}"
        )
    }

    private fun pauseViews(activity: Activity) {
        // Cleared before the loop, so adds that run after this point are queued instead of
        // attached.
        this.isResumed = false
        this.viewList.forEach { view ->
            if (view.floatLayoutParams.token != null) {
                activity.windowManager.removeViewImmediate(view)
                // Mark the view as detached so that onResume adds it again
                view.floatLayoutParams.token = null
                view.onPause()
            } else {
                Logger2.info(
                    "tag_float_view",
                    "ApplicationModeWindowManager, onPause, already removeView: $view" +
                            ", activity.windowManager: ${activity.windowManager}"
                )
            }

            Logger2.info(
                "tag_float_view",
                "ApplicationModeWindowManager, onPause," +
                        " removeViewImmediate: $view" +
                        ", activity.windowManager: ${activity.windowManager}"
            )
        }
    }

    private fun resumeViews(activity: Activity) {
        this.viewList.forEach { view ->
            if (view.floatLayoutParams.token == null) {
                activity.windowManager.addView(view, view.floatLayoutParams)
                view.onResume()
            } else {
                Logger2.info(
                    "tag_float_view",
                    "ApplicationModeWindowManager, onResume, already addView: $view" +
                            ", currentWindowManager: ${activity.windowManager}"
                )
            }

            Logger2.info(
                "tag_float_view",
                "ApplicationModeWindowManager, onResume," +
                        " addView: $view" +
                        ", currentWindowManager: ${activity.windowManager}"
            )
        }

        this.isResumed = true

        // The queue is copied and cleared first, so views re-queued by doAddView land in a fresh
        // pendingViews rather than in the list being iterated.
        val toAddViews = LinkedList(pendingViews)
        this.pendingViews.clear()

        toAddViews.forEach(::addView2)
    }

    private fun doRemoveView(view: BaseFloatView, reason: String) {
        // The bookkeeping and the pause/stop/destroy callbacks run even for views that were only
        // queued or never added.
        this.viewList.remove(view)
        this.viewTypes.remove(view.baseFloatData.type)

        view.onPause()
        view.onStop()
        view.onDestroy()

        if (view.floatLayoutParams.token != null) {
            try {
                // Removal uses the tracked activity's window manager. Failures are logged, and the
                // token is still cleared afterwards.
                activityRef?.get()?.windowManager?.removeViewImmediate(view)
            } catch (exception: Throwable) {
                Logger2.error("tag_float_view", "ApplicationModeWindowManager, removeView crash")
            }
            view.floatLayoutParams.token = null

        } else {
            // A detached view may still sit in the pending queue; removing it there stops
            // resumeViews from adding it later.
            if (pendingViews.remove(view)) {
                Logger2.info(
                    "tag_float_view",
                    "ApplicationModeWindowManager, removeView from toAddViewQueue," +
                            " reason: $reason" +
                            ", view: $view"
                )
            } else {
                Logger2.info(
                    "tag_float_view",
                    "ApplicationModeWindowManager, already removeView," +
                            " reason: $reason" +
                            ", view: $view"
                )
            }
        }

        Logger2.info(
            "tag_float_view",
            "ApplicationModeWindowManager, removeView," +
                    " reason: $reason" +
                    ", view: $view"
        )
    }

    override fun addView2(view: BaseFloatView) {
        runOnUiThread {
            doAddView(view)
        }
    }

    /**
     * Notifies every tracked view, attached or not, when the base class switches activity.
     */
    override fun onActivityAttached(activity: Activity) {
        this.viewList.forEach {
            it.onAttachedToActivity(activity)
        }
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)
        runOnUiThread {
            pauseViews(activity)
        }
    }

    override fun onResume(activity: Activity) {
        // super.onResume updates activityRef and fires onActivityAttached before the re-add work
        // is handed to runOnUiThread.
        super.onResume(activity)
        runOnUiThread {
            resumeViews(activity)
        }
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        runOnUiThread {
            doRemoveView(view, reason)
        }
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        // Called directly, not through runOnUiThread. It does nothing for detached views, and
        // window manager errors are only logged.
        if (view.floatLayoutParams.token != null) {
            try {
                getActivityWindowManager()?.updateViewLayout(view, params)
            } catch (exception: Throwable) {
                Logger2.error("tag_float_view", "ApplicationModeWindowManager, updateViewLayout crash")
            }
        }
    }

    /**
     * Returns null when no activity is tracked, the reference was collected, or the activity is
     * finishing.
     */
    private fun getActivityWindowManager() = if (activityRef != null
        && activityRef?.get()?.isFinishing == false
    ) {
        activityRef?.get()?.windowManager
    } else {
        null
    }
}
