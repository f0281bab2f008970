/*
 * Binds the badge screen layout: a ConstraintLayout root with a back icon, text views, a header
 * background and mask, a RecyclerView, a refresh layout and an included user card exposed as its
 * own ProfileUserCardBinding. The one-argument inflate creates the screen without a parent. Both
 * inflate paths end in bind, which looks up ids in field-name order, binds the included card as
 * soon as its root view is found, and throws on the first missing id.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class ProfileBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView badgeCountTv;

  /**
   * Nested binding for the card included under badge_header_layout. Views inside the card are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final ProfileUserCardBinding badgeHeader;

  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final ConstraintLayout commonTopBar;

  @NonNull
  public final NetworkImageView headerBg;

  @NonNull
  public final View headerMask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView saveTv;

  public ProfileBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView badgeCountTv, @NonNull ProfileUserCardBinding badgeHeader,
      @NonNull TextView badgeTv, @NonNull ConstraintLayout commonTopBar,
      @NonNull NetworkImageView headerBg, @NonNull View headerMask,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.badgeCountTv = badgeCountTv;
    this.badgeHeader = badgeHeader;
    this.badgeTv = badgeTv;
    this.commonTopBar = commonTopBar;
    this.headerBg = headerBg;
    this.headerMask = headerMask;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_activity_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBadgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.badge_count_tv;
      TextView badgeCountTv = rootView.findViewById(id);
      if (badgeCountTv == null) {
        break missingId;
      }

      id = R.id.badge_header_layout;
      // The included layout's root is found as a plain View under the include id, then handed to
      // ProfileUserCardBinding.bind to build the nested binding. That call runs before badge_tv
      // and the later ids are checked, so any exception it raises comes ahead of a later
      // missing-id error.
      View badgeHeader = rootView.findViewById(id);
      if (badgeHeader == null) {
        break missingId;
      }
      ProfileUserCardBinding binding_badgeHeader = ProfileUserCardBinding.bind(badgeHeader);

      id = R.id.badge_tv;
      TextView badgeTv = rootView.findViewById(id);
      if (badgeTv == null) {
        break missingId;
      }

      id = R.id.common_top_bar;
      // common_top_bar is typed as a ConstraintLayout here, so whatever view carries that id must
      // be one, or the assignment throws a ClassCastException.
      ConstraintLayout commonTopBar = rootView.findViewById(id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.header_bg;
      NetworkImageView headerBg = rootView.findViewById(id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.header_mask;
      View headerMask = rootView.findViewById(id);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh layout and recycler_view are found separately from the root. bind does not
      // check how the two are nested.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The nested card binding has already been built by
      // this point, but it is discarded if this cast throws.
      return new ProfileBadgeBinding((ConstraintLayout) rootView, backIv, badgeCountTv,
          binding_badgeHeader, badgeTv, commonTopBar, headerBg, headerMask, recyclerView,
          refreshLayout, saveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
