// Stand-in for BlurView's BlurViewFacade (com.github.Dimezis:BlurView, not served): the setters the app chains.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
