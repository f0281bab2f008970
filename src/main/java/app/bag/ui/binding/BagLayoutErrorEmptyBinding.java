/*
 * Wraps the bag_layout_error_empty layout, whose only required child is a CommonEmptyErrorView
 * found by ID under a ConstraintLayout root. inflate creates the layout, adds it to the parent if
 * asked, and passes the root to bind. bind returns a binding only when that child is present;
 * otherwise it throws a NullPointerException that names the missing ID.
 */
package app.bag.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.bag.R;

public final class BagLayoutErrorEmptyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CommonEmptyErrorView emptyErrorView;

  public BagLayoutErrorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagLayoutErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment during inflation, so the inflated root itself, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.bag_layout_error_empty, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagLayoutErrorEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name it if the view is absent.
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) rootView.findViewById(id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new BagLayoutErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
