/*
 * Binds a selection section whose ConstraintLayout root must contain the views held as arrowIv,
 * badgeRecyclerView, getTv, titleTv and tvEmpty. inflate builds the tree from its own layout
 * resource and defers to bind. bind fails with a NullPointerException naming the first id it
 * cannot find. Its fields and lookups match GiftwallSelectionBinding one for one; only the
 * inflated layout resource differs.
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

public final class FrameSelectionBinding implements ViewBinding {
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

  public FrameSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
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

  /**
   * Inflates profile_layout_frame_selection without attaching, then attaches by hand so that bind
   * receives the inflated root. Passing attachToParent as true needs a non-null parent.
   */
  @NonNull
  public static FrameSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_frame_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvEmpty is required like the other views. For example, a layout that has everything except
   * tv_empty passes four lookups and then throws naming tv_empty.
   */
  @NonNull
  public static FrameSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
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

      // The root cast comes last, so a wrong root type shows up as ClassCastException only after
      // all five ids have been found.
      return new FrameSelectionBinding((ConstraintLayout) rootView, arrowIv, badgeRecyclerView,
          getTv, titleTv, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
