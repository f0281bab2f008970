/*
 * Binds the follow_item_relation_list_title layout and exposes its two tab labels, default_tab_tv
 * and online_tab_tv, on a ConstraintLayout root. inflate builds the row, and bind resolves both
 * labels in that order or throws naming the first missing one.
 */
package app.follow.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.follow.R;

public final class RelationTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView defaultTabTv;

  @NonNull
  public final AppCompatTextView onlineTabTv;

  public RelationTitleBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView defaultTabTv, @NonNull AppCompatTextView onlineTabTv) {
    this.root = root;
    this.defaultTabTv = defaultTabTv;
    this.onlineTabTv = onlineTabTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the inflated row itself while parent still supplies layout params.
    // Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.follow_item_relation_list_title, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationTitleBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.default_tab_tv;
      AppCompatTextView defaultTabTv = rootView.findViewById(id);
      if (defaultTabTv == null) {
        break missingId;
      }

      // This lookup runs only if default_tab_tv was found, so when both labels are gone the error
      // names default_tab_tv.
      id = R.id.online_tab_tv;
      AppCompatTextView onlineTabTv = rootView.findViewById(id);
      if (onlineTabTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new RelationTitleBinding((ConstraintLayout) rootView, defaultTabTv, onlineTabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
