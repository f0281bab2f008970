/*
 * Binds a photo layout, a ConstraintLayout holding one ZoomableDraweeView, to typed fields. The
 * layout is inflated elsewhere and its root passed to bind, which throws with iv_photo's resource
 * name if that view is absent.
 */
package app.common.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;
import com.calviren.frame.commonui.fresco.zoomable.ZoomableDraweeView;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZoomableDraweeView photo;

  public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ZoomableDraweeView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ZoomableDraweeView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout and iv_photo a ZoomableDraweeView or a subclass;
      // either mismatch throws ClassCastException rather than the missing-view error.
      return new PhotoViewBinding((ConstraintLayout) rootView, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
