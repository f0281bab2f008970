/*
 * Binds a selection section under a ConstraintLayout root, holding the views titleTv, arrowIv,
 * getTv, badgeRecyclerView and tvEmpty. inflate reads profile_layout_giftwall_selection and passes
 * the resulting root to bind. bind looks up each child by id and throws a NullPointerException
 * naming the first one it cannot find. The field set and the lookup order are identical to
 * FrameSelectionBinding; only the layout resource is different.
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

public final class GiftwallSelectionBinding implements ViewBinding {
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

  public GiftwallSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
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
   * attachToRoot is always false here. Attachment happens through addView, so bind sees the layout
   * root and not the parent, and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static GiftwallSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_giftwall_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five views are mandatory. For example, if badge_recycler_view is absent, arrow_iv passes,
   * the method stops there, and get_tv, title_tv and tv_empty are never searched.
   */
  @NonNull
  public static GiftwallSelectionBinding bind(@NonNull View rootView) {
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

      // The root is cast to ConstraintLayout only here; any other root type throws
      // ClassCastException after the lookups succeed.
      return new GiftwallSelectionBinding((ConstraintLayout) rootView, arrowIv, badgeRecyclerView,
          getTv, titleTv, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
