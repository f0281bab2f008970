/*
 * Binds a ConstraintLayout that contains a PkDragView and a nested layout bound through
 * PkLayoutBinding. bind finds the drag view, then finds pk_progress_view and hands it to
 * PkLayoutBinding.bind. It throws naming the id if either lookup fails.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.pk.PkDragView;

public final class PkDragBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final PkDragView pkDragView;

  /**
   * Despite its view-like name, this holds a nested binding; the view itself is reached through
   * that binding's getRoot.
   */
  @NonNull public final PkLayoutBinding pkProgressView;

  public PkDragBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull PkDragView pkDragView,
      @NonNull PkLayoutBinding pkProgressView) {
    this.rootView = rootView;
    this.pkDragView = pkDragView;
    this.pkProgressView = pkProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkDragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pk_drag_view;
      PkDragView pkDragView = rootView.findViewById(id);
      if (pkDragView == null) {
        break missingId;
      }

      id = R.id.pk_progress_view;
      View pkProgressView = rootView.findViewById(id);
      if (pkProgressView == null) {
        break missingId;
      }
      // This runs only after the null check, so PkLayoutBinding.bind never receives null from
      // here.
      PkLayoutBinding binding_pkProgressView = PkLayoutBinding.bind(pkProgressView);

      // The root cast happens after both children are found.
      return new PkDragBinding((ConstraintLayout) rootView, pkDragView,
          binding_pkProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
