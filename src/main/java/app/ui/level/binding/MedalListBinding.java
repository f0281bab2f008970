/*
 * Binds the user_medal_list_layout layout, a ConstraintLayout with one RecyclerView, to typed
 * fields. The only inflate overload takes a parent and an attach flag. bind requires the
 * medal_list id and throws a NullPointerException naming it when it is not found.
 */
package app.ui.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.level.export.R;

/**
 * A view Binding class for the user_medal_list_layout.xml layout.
 */
public final class MedalListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The RecyclerView found under medal_list.
   */
  @NonNull
  public final RecyclerView medalList;

  public MedalListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView medalList) {
    this.rootView = rootView;
    this.medalList = medalList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below rather than by the inflater. It runs only
    // for a true flag, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_medal_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // medal_list is the sole lookup, so it is the only id the error path can report.
      id = R.id.medal_list;
      RecyclerView medalList = rootView.findViewById(id);
      if (medalList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MedalListBinding((ConstraintLayout) rootView, medalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
