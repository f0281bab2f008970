/*
 * Binds an activity layout with a ConstraintLayout root holding a FragmentContainerView and a
 * CommonTopBar. Two inflate overloads build the layout, the shorter one delegating to the longer
 * with no parent. Both end in bind, which checks photo_fragment_view, then top_bar, and throws
 * naming the first one missing.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.profile.R;

public final class ProfilePhotosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView photoFragmentView;

  @NonNull
  public final CommonTopBar topBar;

  public ProfilePhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView photoFragmentView, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.photoFragmentView = photoFragmentView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ProfilePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_photos_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so when attachToParent is true a missing-id exception
    // leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ProfilePhotosBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.photo_fragment_view;
      FragmentContainerView photoFragmentView = (FragmentContainerView) rootView.findViewById(id);
      if (photoFragmentView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new ProfilePhotosBinding((ConstraintLayout) rootView, photoFragmentView, topBar);
    }
    // id names whichever lookup failed; with only top_bar missing, the message gives top_bar's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
