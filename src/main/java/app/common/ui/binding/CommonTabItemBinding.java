/*
 * Gives typed access to a tab item layout. bind finds the title TextView and the indicator View
 * inside a ConstraintLayout root and keeps them in final fields, so callers need no further
 * lookups. The constructor is private, so bind is the sole way to get an instance.
 */
package app.common.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calviren.frame.commonui.R;

/**
 * Binding for a wrap-width tab item: its title and the indicator under it.
 */
public final class CommonTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View indicator;

  private CommonTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull View indicator) {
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
   * Looks up title, then indicator. The first one missing leaves its id in id and breaks out of
   * the block, and the exception names that resource. A root that is not a ConstraintLayout fails
   * the cast with ClassCastException.
   */
  @NonNull
  public static CommonTabItemBinding bind(@NonNull View rootView) {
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

      return new CommonTabItemBinding((ConstraintLayout) rootView, title, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
