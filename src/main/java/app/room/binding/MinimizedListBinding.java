/*
 * Wraps a view tree whose ConstraintLayout root holds a minimize icon, a RecyclerView and a title
 * text. bind looks up those three children and returns the holder, or throws, naming the first one
 * missing. No inflate method is offered, so the caller supplies an existing root.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class MinimizedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView minIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  public MinimizedListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView minIv,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.minIv = minIv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimizedListBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    // Lookup order is min_iv, recycler_view, title_tv; if recycler_view is missing, title_tv is
    // never searched for.
    missingId: {
      id = R.id.min_iv;
      ImageView minIv = rootView.findViewById(id);
      if (minIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Returned as found; bind sets no adapter or layout manager on it.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new MinimizedListBinding((ConstraintLayout) rootView, minIv, recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
