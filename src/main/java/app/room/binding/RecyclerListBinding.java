/*
 * Binds a layout whose root ConstraintLayout contains a RecyclerView with id rv. bind checks for
 * that one child and throws with its resource name if it is absent. Otherwise it wraps the child
 * and the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block. The id is named directly in the
    // error path.
    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
    if (recyclerView == null) {
      // The message ends with rv's full resource name, so it is clear which layout lacks the list.
      String missingId = rootView.getResources().getResourceName(R.id.rv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout, and it only runs
    // after rv was found.
    return new RecyclerListBinding((ConstraintLayout) rootView, recyclerView);
  }
}
