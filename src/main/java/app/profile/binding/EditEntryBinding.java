/*
 * Holds final, typed references to a ConstraintLayout root and three views found under it, so
 * callers read fields instead of repeating lookups. The only factory is bind, which works on a
 * view tree the caller has already inflated, so this class never picks a layout itself.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class EditEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout editCl;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView editTv;

  public EditEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout editCl,
      @NonNull ImageView editIv, @NonNull TextView editTv) {
    this.rootView = rootView;
    this.editCl = editCl;
    this.editIv = editIv;
    this.editTv = editTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup must succeed before the next is tried, and the order edit_cl, edit_iv, edit_tv
   * decides which id the error names. Only after all three are found is the root cast to
   * ConstraintLayout, so a root of another type throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static EditEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.edit_cl;
      ConstraintLayout editCl = rootView.findViewById(id);
      if (editCl == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      ImageView editIv = rootView.findViewById(id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      return new EditEntryBinding((ConstraintLayout) rootView, editCl, editIv, editTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
