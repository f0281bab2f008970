/*
 * Holds the title TextView and indicator View of a tab item layout whose root is a
 * ConstraintLayout. bind finds them once, so callers skip findViewById. The private constructor
 * leaves bind as the sole way to obtain one.
 */
package app.common.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calviren.frame.commonui.R;

/**
 * Binding for a full-width tab item: its title and the indicator under it.
 */
public final class CommonTabItemMatchParentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View indicator;

  private CommonTabItemMatchParentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull View indicator) {
    this.rootView = rootView;
    this.title = title;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks title before indicator and throws NullPointerException with the resource name of
   * whichever is missing first. A root that is not a ConstraintLayout fails the cast instead.
   */
  @NonNull
  public static CommonTabItemMatchParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      return new CommonTabItemMatchParentBinding((ConstraintLayout) rootView, title, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
