/*
 * Turns an already-inflated countdown view tree into typed references. bind looks up a close
 * container and three child views under the given root, and wraps each child view in its own
 * binding class. It passes all of these, with the root, to the constructor. Lookups run in a fixed
 * order inside a labelled block, and the first null result turns the id last tried into a
 * NullPointerException naming that resource. The holder keeps no state beyond these final
 * references.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class CountDownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeFl;

  @NonNull
  public final CountTimeBinding countDownLayout;

  @NonNull
  public final TextStartBinding startLayout;

  @NonNull
  public final TimeTextBinding timeLayout;

  public CountDownBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout closeFl,
      @NonNull CountTimeBinding countDownLayout, @NonNull TextStartBinding startLayout,
      @NonNull TimeTextBinding timeLayout) {
    this.rootView = rootView;
    this.closeFl = closeFl;
    this.countDownLayout = countDownLayout;
    this.startLayout = startLayout;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this block before the return, so reaching the code after it always means
    // one lookup returned null.
    missingId: {
      id = R.id.close_fl;
      FrameLayout closeFl = rootView.findViewById(id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      View countDownLayout = rootView.findViewById(id);
      if (countDownLayout == null) {
        break missingId;
      }
      CountTimeBinding binding_countDownLayout = CountTimeBinding.bind(countDownLayout);

      id = R.id.start_layout;
      View startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }
      TextStartBinding binding_startLayout = TextStartBinding.bind(startLayout);

      id = R.id.time_layout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      TimeTextBinding binding_timeLayout = TimeTextBinding.bind(timeLayout);

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new CountDownBinding((ConstraintLayout) rootView, closeFl, binding_countDownLayout,
          binding_startLayout, binding_timeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
