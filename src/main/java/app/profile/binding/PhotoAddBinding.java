/*
 * Wraps the photo-add layout, whose only bound view is its ShadowLayout root. No child ids are
 * looked up, so bind only checks for null and casts.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.misu.profile.R;

public final class PhotoAddBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  public PhotoAddBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_photo_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAddBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would accept null and getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ShadowLayout fails this cast with a ClassCastException.
    return new PhotoAddBinding((ShadowLayout) rootView);
  }
}
