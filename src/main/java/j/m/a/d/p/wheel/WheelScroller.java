/*
 * Drives a WheelView's vertical scrolling: offset is the scroll position in pixels, and the
 * selected index comes from offset and the view's itemHeight. Touch input moves offset directly
 * and ends in a fling or a snap, after which updateScroll must be called repeatedly to advance the
 * Scroller animation until it stops on an item boundary. Every change passes through moveOffset,
 * which clamps non-cyclic wheels and reports index changes to listener.
 */
package j.m.a.d.p.wheel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

import com.calviren.frame.commonui.widget.wheel.WheelView;

public class WheelScroller extends Scroller {
    public final WheelView wheelView;
    public VelocityTracker velocityTracker;
    public OnWheelChangedListener listener;
    public int lastIndex = -1;
    public int offset;
    public float lastTouchY;
    public boolean isScrolling;

    public WheelScroller(Context context, WheelView wheelView) {
        super(context);
        this.wheelView = wheelView;
    }

    public void updateScroll() {
        if (isScrolling) {
            // isScrolling takes the animation state before the snap below, which may set it true
            // again to start a new animation.
            isScrolling = computeScrollOffset();
            moveOffset(getCurrY() - offset);
            if (isScrolling) {
                wheelView.postInvalidate();
            } else {
                snapToNearestItem();
            }
        }
    }

    public final void moveOffset(int delta) {
        offset = offset + delta;
        if (!wheelView.isCyclic()) {
            // Non-cyclic wheels stay between the first and last item: 5 items of 100 px allow
            // offsets 0 to 400.
            int max = (wheelView.getItemSize() - 1) * wheelView.itemHeight;
            if (offset < 0) {
                offset = 0;
            } else if (offset > max) {
                offset = max;
            }
        }
        notifyIndexChanged();
    }

    public int getCurrentIndex() {
        WheelView wv = wheelView;
        int itemH = wv.itemHeight;
        int itemSize = wv.getItemSize();
        if (itemSize == 0) return -1;
        // Rounds to the nearest item: at itemHeight 100, offset 149 gives 1 and 150 gives 2, while
        // -149 gives -1, which the wrap below turns into itemSize - 1.
        int index = offset < 0
                ? (offset - itemH / 2) / itemH
                : (offset + itemH / 2) / itemH;
        index = index % itemSize;
        return index < 0 ? index + itemSize : index;
    }

    public int getScrolledItemCount() {
        int itemH = wheelView.itemHeight;
        return itemH == 0 ? 0 : offset / itemH;
    }

    public int getScrollRemainder() {
        int itemH = wheelView.itemHeight;
        return itemH == 0 ? 0 : offset % itemH;
    }

    public void snapToNearestItem() {
        int itemH = wheelView.itemHeight;
        // itemHeight must be non-zero here, as the remainder is taken without a guard. The
        // remainder picks the nearer boundary: at 100 px, offset 230 moves -30 to 200, 270 moves
        // +30 to 300, -270 moves -30 to -300, and a zero remainder starts nothing.
        int factor = offset % itemH;
        if (factor > 0 && factor < itemH / 2) {
            isScrolling = true;
            startScroll(0, offset, 0, -factor, 400);
            wheelView.invalidate();
        } else if (factor >= itemH / 2) {
            isScrolling = true;
            startScroll(0, offset, 0, itemH - factor, 400);
            wheelView.invalidate();
        } else if (factor < 0 && factor > -itemH / 2) {
            isScrolling = true;
            startScroll(0, offset, 0, -factor, 400);
            wheelView.invalidate();
        } else if (factor <= -itemH / 2) {
            isScrolling = true;
            startScroll(0, offset, 0, -itemH - factor, 400);
            wheelView.invalidate();
        }
    }


    public void notifyIndexChanged() {
        int oldIndex = lastIndex;
        int newIndex = getCurrentIndex();
        // lastIndex starts at -1, so the first change reports -1 as the old index; an unchanged
        // index sends nothing.
        if (oldIndex != newIndex) {
            lastIndex = newIndex;
            if (listener != null) {
                listener.onWheelChanged(wheelView, oldIndex, newIndex);
            }
        }
    }

    public boolean handleTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                forceFinished(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                int deltaY = (int) (currentY - lastTouchY);
                if (deltaY != 0) {
                    // Negated so that dragging up, which lowers y, raises offset.
                    moveOffset(-deltaY);
                    wheelView.invalidate();
                }
                lastTouchY = currentY;
                break;

            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, negated for fling like the drag above; the fling
                // bounds are unlimited, and moveOffset clamps non-cyclic wheels as the animation
                // runs.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();

                if (Math.abs(velocityY) > 0) {
                    isScrolling = true;
                    fling(0, offset, 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    wheelView.invalidate();
                } else {
                    snapToNearestItem();
                }
                // fall through：抬起后同样回收 VelocityTracker

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

        }
        return true;
    }

    public void stopScroll() {
        // isScrolling is cleared first so updateScroll no longer moves offset after the reset to
        // 0.
        isScrolling = false;
        offset = 0;
        notifyIndexChanged();
        forceFinished(true);
    }

    public void scrollToIndex(int index, boolean animated) {
        // Index 3 at 100 px targets offset 300; the animated path relies on updateScroll to carry
        // offset there.
        int target = index * wheelView.itemHeight;
        int delta = target - offset;
        if (delta == 0) return;

        if (animated) {
            isScrolling = true;
            startScroll(0, offset, 0, delta, 400);
            wheelView.invalidate();
        } else {
            moveOffset(delta);
            wheelView.invalidate();
        }
    }


}
