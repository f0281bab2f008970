/*
 * Holds typed references to the views of a profile screen whose root is a CoordinatorLayout: an
 * app bar, a collapsing toolbar, a top bar, a header image, a header mask and a list, plus a
 * nested binding for an included header layout. Callers get an instance through bind, which
 * searches an already inflated root for each id in a fixed order. It either returns a binding with
 * every field set or throws naming the first id it could not find.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.profile.R;

public final class ProfileAppBarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CommonTopBar commonTopBar;

  @NonNull
  public final NetworkImageView headerBg;

  /**
   * This is a nested binding rather than a View; bind builds it by passing the found header view
   * to UserProfileBinding2.bind.
   */
  @NonNull
  public final UserProfileBinding2 headerLayout;

  @NonNull
  public final View headerMask;

  @NonNull
  public final RecyclerView profileRecyclerView;

  /**
   * Stores the given references as they are, with no lookup, so a direct caller must supply
   * matching views itself.
   */
  public ProfileAppBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CommonTopBar commonTopBar, @NonNull NetworkImageView headerBg,
      @NonNull UserProfileBinding2 headerLayout, @NonNull View headerMask,
      @NonNull RecyclerView profileRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commonTopBar = commonTopBar;
    this.headerBg = headerBg;
    this.headerLayout = headerLayout;
    this.headerMask = headerMask;
    this.profileRecyclerView = profileRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be the CoordinatorLayout, because it is cast to that type on success; a
   * root of another type, or a found view of an unexpected type, throws ClassCastException.
   * findViewById checks the root and all its descendants.
   */
  @NonNull
  public static ProfileAppBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_tool_bar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.common_top_bar;
      CommonTopBar commonTopBar = (CommonTopBar) rootView.findViewById(id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.header_bg;
      NetworkImageView headerBg = (NetworkImageView) rootView.findViewById(id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      // This runs before header_mask and profile_rv are looked up, so anything the nested bind
      // throws surfaces ahead of those checks.
      UserProfileBinding2 binding_headerLayout = UserProfileBinding2.bind(headerLayout);

      id = R.id.header_mask;
      View headerMask = rootView.findViewById(id);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.profile_rv;
      RecyclerView profileRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (profileRecyclerView == null) {
        break missingId;
      }

      return new ProfileAppBarBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, commonTopBar, headerBg, binding_headerLayout, headerMask,
          profileRecyclerView);
    }
    // Reached only through a break, with id still holding the lookup that returned null; a missing
    // header_bg, for example, gives a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
