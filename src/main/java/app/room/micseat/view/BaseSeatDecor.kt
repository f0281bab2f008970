/*
 * Base for one decor view on a seat. Subclasses supply the view, its id and its layout params.
 * attachTo stamps the id, copies the seat's baseSize and inserts the view beside its nearest
 * attached neighbour in decorIds order, so decors keep that order whatever sequence they attach
 * in.
 */
package app.room.micseat.view

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.micseat.decor.decorIds
import app.room.micseat.decor.indexOfDecor
import com.calviren.misu.room.micseat.BaseSeatView

@Suppress("unused")
abstract class BaseSeatDecor(internal val context: Context) : SeatItem {

    protected var baseSize = 0

    /**
     * Searches outward one step at a time and checks the left side before the right, so at equal
     * distance the left neighbour wins.
     */
    private fun findInsertIndex(parentView: BaseSeatView, @IdRes viewId: Int): Int {
        val decorIndex = indexOfDecor(viewId)
        val count = decorIds.size

        var leftIndex = -1
        var rightIndex = -1

        var leftLimit = 1
        var rightLimit = 1

        // The nearest attached decor on either side in the decor order decides where this one goes
        while (decorIndex - leftLimit >= 0 || decorIndex + rightLimit < count) {
            if (decorIndex - leftLimit >= 0) {
                val left = parentView.findViewById<View>(decorIds[decorIndex - leftLimit])
                if (left != null) {
                    leftIndex = parentView.indexOfChild(left)
                    break
                }
                leftLimit++
            }

            if (decorIndex + rightLimit < count) {
                val right = parentView.findViewById<View>(decorIds[decorIndex + rightLimit])
                if (right != null) {
                    rightIndex = parentView.indexOfChild(right)
                    break
                }
                rightLimit++
            }
        }

        // E.g. attaching the lock decor (6) while the name decor (5) sits at child 3 gives 4; if
        // no neighbour is found, -1 makes addView append.
        return when {
            leftIndex != -1 -> leftIndex + 1
            rightIndex != -1 -> rightIndex
            else -> -1
        }
    }

    fun isAttached(): Boolean {
        return createView().parent != null
    }

    fun attachTo(parentView: BaseSeatView) {
        baseSize = parentView.baseSize
        // createView must return the same View on each call, because this method and isAttached
        // call it several times.
        createView().id = viewId
        val index = findInsertIndex(parentView, viewId)
        parentView.addView(createView(), index, createLayoutParams())
    }

    protected fun maxScale() = scale

    abstract fun createView(): View
    abstract val viewId: Int

    abstract fun createLayoutParams(): ConstraintLayout.LayoutParams

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        var scale = 1.75F
    }
}
