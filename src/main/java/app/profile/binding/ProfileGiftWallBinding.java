/*
 * Wraps a gift wall layout whose root is itself a RecyclerView, with no child views to look up, so
 * bind only checks for null and casts.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ProfileGiftWallBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public ProfileGiftWallBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_profile_gift_wall, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException on a null root before the cast; a root that is not a RecyclerView
   * fails the cast with ClassCastException.
   */
  @NonNull
  public static ProfileGiftWallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileGiftWallBinding((RecyclerView) rootView);
  }
}
