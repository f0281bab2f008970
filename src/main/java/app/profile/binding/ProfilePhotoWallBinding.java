/*
 * Binds the profile photo-wall layout to typed fields: a FrameLayout root, a background view and a
 * RecyclerView. inflate builds the layout and passes its root to bind. bind finds both children by
 * id and throws a NullPointerException naming the first id it cannot find.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ProfilePhotoWallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View backGroundView;

  @NonNull
  public final RecyclerView recyclerView;

  public ProfilePhotoWallBinding(@NonNull FrameLayout rootView, @NonNull View backGroundView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies the root's layout params. Attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_layout_profile_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePhotoWallBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A break skips the return and leaves id on the lookup that failed. For example, if only the
    // background view exists, the message names recycler_view.
    missingId: {
      id = R.id.back_ground_view;
      View backGroundView = rootView.findViewById(id);
      if (backGroundView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups pass. A root of another type that also
      // lacks a child therefore reports the missing id, not a ClassCastException.
      return new ProfilePhotoWallBinding((FrameLayout) rootView, backGroundView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
