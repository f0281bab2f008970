/*
 * Binds the vehicle selection section: a ConstraintLayout root with an arrow icon, a RecyclerView
 * under badge_recycler_view, text views under get_tv and title_tv, and an AppCompatTextView under
 * tv_empty. inflate creates the tree and passes it to bind. bind resolves the five child ids in
 * field-name order and constructs the binding only when all are found.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class VehicleSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RecyclerView badgeRecyclerView;

  @NonNull
  public final TextView getTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatTextView tvEmpty;

  public VehicleSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull RecyclerView badgeRecyclerView, @NonNull TextView getTv, @NonNull TextView titleTv,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.badgeRecyclerView = badgeRecyclerView;
    this.getTv = getTv;
    this.titleTv = titleTv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent still provides layout params, then adds the root only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_layout_vehicle_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any null lookup jumps past the return to the code after this block. For example, if only
    // title_tv is missing, arrow_iv, badge_recycler_view and get_tv succeed, id is left at
    // title_tv, and that name is reported.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.badge_recycler_view;
      RecyclerView badgeRecyclerView = rootView.findViewById(id);
      if (badgeRecyclerView == null) {
        break missingId;
      }

      id = R.id.get_tv;
      TextView getTv = rootView.findViewById(id);
      if (getTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root type throws a ClassCastException here
      // even though all five children were found.
      return new VehicleSelectionBinding((ConstraintLayout) rootView, arrowIv, badgeRecyclerView,
          getTv, titleTv, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
