/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout, found once by
 * id so callers need not search the tree again. Instances come from bind, which looks up the close
 * frame and the progress bar, then wraps two included sub-layouts with CountTimeBinding2.bind and
 * TextStartBinding.bind. A missing view stops the lookups and throws a NullPointerException naming
 * that view's resource.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.common.play.CompeteProgressBar;

public final class CountDownBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeFl;

  @NonNull
  public final CompeteProgressBar competeProgressBar;

  /**
   * Nested binding for the included count_down_layout, built by CountTimeBinding2.bind over that
   * included view rather than over this root.
   */
  @NonNull
  public final CountTimeBinding2 countDownLayout;

  @NonNull
  public final TextStartBinding startLayout;

  public CountDownBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout closeFl,
      @NonNull CompeteProgressBar competeProgressBar,
      @NonNull CountTimeBinding2 countDownLayout, @NonNull TextStartBinding startLayout) {
    this.rootView = rootView;
    this.closeFl = closeFl;
    this.competeProgressBar = competeProgressBar;
    this.countDownLayout = countDownLayout;
    this.startLayout = startLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding2 bind(@NonNull View rootView) {
    // The id of each lookup is kept so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.close_fl;
      FrameLayout closeFl = rootView.findViewById(id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.compete_progress_bar;
      CompeteProgressBar competeProgressBar = rootView.findViewById(id);
      if (competeProgressBar == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      View countDownLayout = rootView.findViewById(id);
      if (countDownLayout == null) {
        break missingId;
      }
      // The nested bind runs before start_layout is looked up, so a missing count_time_tv inside
      // the included layout is reported even when start_layout is also missing.
      CountTimeBinding2 binding2 = CountTimeBinding2.bind(countDownLayout);

      id = R.id.start_layout;
      View startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }
      TextStartBinding binding = TextStartBinding.bind(startLayout);

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here after every lookup has succeeded.
      return new CountDownBinding2((ConstraintLayout) rootView, closeFl, competeProgressBar,
          binding2, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
