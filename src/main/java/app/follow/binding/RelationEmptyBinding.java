/*
 * Binds the follow_item_relationship_empty_error layout, whose one required child is a
 * CommonEmptyErrorView under a ConstraintLayout root. inflate creates the view and passes it to
 * bind, which throws a NullPointerException naming empty_error_view if that child is absent.
 */
package app.follow.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.follow.R;

public final class RelationEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public RelationEmptyBinding(@NonNull ConstraintLayout root,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.root = root;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this view rather than parent, which bind needs, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.follow_item_relationship_empty_error, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationEmptyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = rootView.findViewById(id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new RelationEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
