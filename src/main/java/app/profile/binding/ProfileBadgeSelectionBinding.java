/*
 * Looks up the six child views of the badge selection layout once and keeps them in final fields,
 * so callers avoid repeated findViewById calls. inflate builds
 * R.layout.profile_layout_badge_selection and passes its root to bind. bind checks each required
 * view in a fixed order and either builds the holder or throws, naming the first ID it could not
 * find. getRoot returns the same ConstraintLayout that bind received.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ProfileBadgeSelectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView arrowIv;

  public final RecyclerView badgeRecyclerView;

  public final TextView getTv;

  public final TextView titleTv;

  public final AppCompatTextView tvEmpty;

  public ProfileBadgeSelectionBinding(ConstraintLayout rootView,
      ImageView arrowIv, RecyclerView badgeRecyclerView,
      TextView getTv, TextView titleTv, AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.badgeRecyclerView = badgeRecyclerView;
    this.getTv = getTv;
    this.titleTv = titleTv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileBadgeSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, so bind
    // searches the right view; attaching is then done by hand. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.profile_layout_badge_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBadgeSelectionBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so a break leaves it holding the ID that failed. For
    // example, with arrow_iv present but badge_recycler_view absent, the block exits at the second
    // check and the later views are never searched.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.badge_recycler_view;
      RecyclerView badgeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (badgeRecyclerView == null) {
        break missingId;
      }

      id = R.id.get_tv;
      TextView getTv = (TextView) rootView.findViewById(id);
      if (getTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = (AppCompatTextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ProfileBadgeSelectionBinding((ConstraintLayout) rootView, arrowIv,
          badgeRecyclerView, getTv, titleTv, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
