/*
 * Binds a layout whose ConstraintLayout root holds one FragmentContainerView, the only child this
 * binding exposes. Both inflate overloads end in bind. bind looks up that container and throws a
 * NullPointerException naming its id if it is absent, so a returned binding never holds a null
 * container.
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

import com.calviren.misu.profile.R;

public final class UserDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView userDetailFragmentContainer;

  public UserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView userDetailFragmentContainer) {
    this.rootView = rootView;
    this.userDetailFragmentContainer = userDetailFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false keep the three-argument path away from addView, so no parent is
    // required.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the reported id can only be user_detail_fragment_container_view. The
   * root cast follows and throws ClassCastException for any other root type.
   */
  @NonNull
  public static UserDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.user_detail_fragment_container_view;
      FragmentContainerView userDetailFragmentContainer = rootView.findViewById(id);
      if (userDetailFragmentContainer == null) {
        break missingId;
      }

      return new UserDetailBinding((ConstraintLayout) rootView, userDetailFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
