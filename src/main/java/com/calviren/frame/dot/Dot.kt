/*
 * Models a badge dot as a tree: each Dot keeps its state in LiveData, and a parent observes its
 * children's data and recomputes its own state whenever one changes. The merged state prefers a
 * summed count, then the first shown text, then a plain dot. Updates are set directly on the main
 * thread and posted otherwise. Each Dot is also a coroutine scope on the UI dispatcher with a
 * supervisor job.
 */
package com.calviren.frame.dot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.dot.Dot2
import app.dot.NormalDot
import app.dot.NumDot
import app.dot.TextDot
import app.log.Logger2
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.isMainThread
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

open class Dot(val children: ArrayList<Dot>, val tag: String) : CoroutineScope {
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatcher.uiDispatcher)
    private val mutableData: MediatorLiveData<Dot2> = MediatorLiveData()
    private val data: LiveData<Dot2> = mutableData
    fun getLiveData() = data

    /**
     * Lazy so every child source shares this one Observer; MediatorLiveData only listens to its
     * sources while the parent data itself has an active observer.
     */
    val observer by lazy { Observer<Dot2> { collectChildren() } }

    init {
        // Only children present at construction get a source; ones added to the list later are
        // read by collectChildren but do not trigger it.
        children.forEach { mutableData.addSource(it.data, observer) }
    }

    fun getCurrent() = data.value
    fun collectChildren() {
        if (children.isEmpty()) {
            Logger2.d(tag, "collectChildren, children is empty, dot:${getCurrent()}")
            getCurrent()?.let { update(it) }
            return
        }
        var normalShow = false
        var num = 0
        var text = ""
        children.forEach {
            val value = it.getCurrent()
            if (value is NumDot) {
                if (value.show) num += value.num
            } else if (value is TextDot) {
                if (value.show) {
                    if (text.isEmpty()) text = value.text
                }
            } else if (value is NormalDot) {
                if (normalShow || value.show) normalShow = true
            }
        }
        Logger2.d(tag, "collectChildren, num:$num, text:$text, normalShow:$normalShow")
        // Example: children NumDot 2 shown, NumDot 3 hidden and TextDot "new" shown give
        // NumDot(2); without a positive count the text wins, otherwise a NormalDot shown if any
        // normal child is.
        if (num > 0) update(NumDot(num)) else if (text.isNotEmpty()) update(
            TextDot(
                text,
                true
            )
        ) else update(NormalDot(normalShow))
    }

    fun hide() {
        Logger2.d(tag, "hide, dot:${getCurrent()}")
        // Changes the current object's show flag in place, then sets it again so observers are
        // notified.
        getCurrent()?.let { it.show = false;update(it) }
    }

    fun show(entity: Dot2) {
        Logger2.d(tag, "show, dot:${entity}")
        update(entity)
    }

    fun update(dot: Dot2) {
        if (isMainThread()) {
            mutableData.value = dot
        } else mutableData.postValue(dot)
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
