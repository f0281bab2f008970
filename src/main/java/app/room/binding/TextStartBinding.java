/*
 * Binds a ConstraintLayout root and its tv_start text view, exposing the root twice, as rootView
 * and as container. Only bind exists, so callers supply a root inflated elsewhere.
 */
package app.room.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class TextStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvStart;

  public TextStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.container = container;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStartBinding bind(@NonNull View rootView) {
    // The root itself doubles as the container; only the text view is looked up.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when tv_start exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // rootView and container end up as the same object, so changes through either field affect
      // one view.
      return new TextStartBinding((ConstraintLayout) rootView, container, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
