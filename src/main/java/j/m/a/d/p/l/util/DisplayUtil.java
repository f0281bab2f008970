package j.m.a.d.p.l.util;

import android.content.res.Resources;

/**
 * Sizes and the position arithmetic of the looping banner.
 */
public class DisplayUtil {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Maps an adapter position of a looping list to its data index. A looping adapter has one
     * padding page before the first item (a copy of the last) and one after the last (a copy of the
     * first): with 3 items, positions 0..4 give 2, 0, 1, 2, 0.
     */
    public static int getLoopIndex(boolean isLoop, int position, int realCount) {
        if (!isLoop || realCount <= 1) {
            return position;
        }
        if (position == 0) {
            return realCount - 1;
        }
        if (position == realCount + 1) {
            return 0;
        }
        return position - 1;
    }
}
