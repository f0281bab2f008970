/*
 * Wraps the room_findme_item_user layout, whose root is itself a NetworkImageView, so binding
 * needs no child lookup. inflate creates that view, and bind only null-checks and casts it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class FindMeUserBinding implements ViewBinding {
  @NonNull
  public final NetworkImageView rootView;

  /**
   * Set from the same view as rootView, so both fields always refer to one object.
   */
  @NonNull
  public final NetworkImageView imageView;

  public FindMeUserBinding(@NonNull NetworkImageView rootView,
      @NonNull NetworkImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public NetworkImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindMeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_findme_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindMeUserBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the per-id lookups used elsewhere; its message is only the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    NetworkImageView imageView = (NetworkImageView) rootView;

    return new FindMeUserBinding((NetworkImageView) rootView, imageView);
  }
}
