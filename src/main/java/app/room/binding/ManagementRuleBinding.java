/*
 * Binds the room_activity_management_rule layout, whose only required child is its top bar. The
 * one-argument inflate delegates to the three-argument form with no parent. The three-argument
 * form inflates the layout, attaches it to parent if asked, then calls bind. bind finds top_bar,
 * or throws naming it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.room.R;

public final class ManagementRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  public ManagementRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagementRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root. The root's own
    // layout_* attributes are therefore dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagementRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_activity_management_rule, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagementRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It only runs
      // after top_bar has been found.
      return new ManagementRuleBinding((ConstraintLayout) rootView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
