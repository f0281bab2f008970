/*
 * Checks that setLiveValue writes a result to the live data at once when called on the main
 * thread. From another thread it only posts the value, so the change shows after the main looper
 * runs its pending tasks.
 */
package app.core.frame.arch.viewmodel

import android.app.Application
import android.os.Looper
import app.core.frame.arch.livedata.MutableResultLiveData
import app.result.ApiError
import app.result.Result2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A request's result reaches the screen's live data from the main thread and from a worker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {
    @Test
    fun resultIsSetAtOnceOnTheMainThreadAndPostedFromAWorker() {
        val viewModel = object : BaseViewModel() {}
        val liveData = MutableResultLiveData<Result2<Int>>()

        viewModel.setLiveValue(liveData, Result2.Success(1))
        assertEquals(Result2.Success(1), liveData.value)

        val failure = Result2.Failure(ApiError("offline", 1003))
        // The worker is joined before the check, so a value that is still Success(1) shows the
        // failure was queued rather than set.
        val worker = Thread { viewModel.setLiveValue(liveData, failure) }
        worker.start()
        worker.join()
        assertEquals(Result2.Success(1), liveData.value)
        // Running the main looper's pending tasks delivers the posted failure.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1003, (liveData.value as Result2.Failure).error.serverCode)
    }
}
