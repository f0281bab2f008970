/*
 * Binds a dialog layout with close and minimize image views and left and right ConstraintLayout
 * panels. bind, the only factory here, looks up the four children by ID in order and throws on the
 * first missing one, so a binding it returns has all four references set.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class MinimizableDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView minimizeBtn;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  public MinimizableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView minimizeBtn,
      @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.minimizeBtn = minimizeBtn;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimizableDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID just tried; with btn_close and btn_minimize present but cl_left
    // absent, the message names cl_left and cl_right is never searched.
    missingId: {
      id = R.id.btn_close;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.btn_minimize;
      ImageView minimizeBtn = rootView.findViewById(id);
      if (minimizeBtn == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout leftPanel = rootView.findViewById(id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout rightPanel = rootView.findViewById(id);
      if (rightPanel == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout and fails with ClassCastException
      // otherwise.
      return new MinimizableDialogBinding((ConstraintLayout) rootView, closeBtn, minimizeBtn,
          leftPanel, rightPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
