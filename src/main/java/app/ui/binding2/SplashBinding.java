/*
 * Binds an existing splash view tree with a ConstraintLayout root holding a duration TextView, a
 * Lottie animation view and a NetworkImageView. There is no inflate method, so callers pass an
 * already-built root to bind. bind checks the three ids in turn and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final LottieAnimationView splashAnim;

  @NonNull
  public final NetworkImageView splashIv;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView durationTv,
      @NonNull LottieAnimationView splashAnim, @NonNull NetworkImageView splashIv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.splashAnim = splashAnim;
    this.splashIv = splashIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break after a null leaves it naming the view just
      // searched. For example, if duration_tv resolves but splash_anim does not, the message names
      // splash_anim and splash_iv is never looked up.
      id = R.id.duration_tv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.splash_anim;
      LottieAnimationView splashAnim = rootView.findViewById(id);
      if (splashAnim == null) {
        break missingId;
      }

      id = R.id.splash_iv;
      NetworkImageView splashIv = rootView.findViewById(id);
      if (splashIv == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, durationTv, splashAnim, splashIv);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
