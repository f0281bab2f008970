// Stand-in for BlurView (com.github.Dimezis:BlurView, not served): a plain FrameLayout; the app only
// places it in layouts and never sets up blurring.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
