/*
 * Binds a photo cell whose root is a ShadowLayout rather than a ConstraintLayout, so getRoot
 * returns ShadowLayout and bind casts to it. inflate reads profile_photo_item, attaches only when
 * asked, and ends in bind. bind requires five children: the checkBox image, the failed and upload
 * containers, the imageView and the progress bar. If any of them is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.frame.commonui.widget.progress.CircleProgressBar;
import com.calviren.misu.profile.R;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ConstraintLayout failedLayout;

  @NonNull
  public final NetworkImageView imageView;

  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final ConstraintLayout uploadLayout;

  /**
   * failedLayout and uploadLayout are both ConstraintLayout, so mixing up their positions here or
   * in bind compiles yet crosses the two views.
   */
  public PhotoItemBinding(@NonNull ShadowLayout rootView, @NonNull ImageView checkBox,
      @NonNull ConstraintLayout failedLayout, @NonNull NetworkImageView imageView,
      @NonNull CircleProgressBar progress, @NonNull ConstraintLayout uploadLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.failedLayout = failedLayout;
    this.imageView = imageView;
    this.progress = progress;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout parameters even though the inflater never attaches. Attachment is
   * done by addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Failure example: a cell layout without progress passes check_box, failed_cl and image_view,
   * then reports progress; upload_cl is never checked.
   */
  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.check_box;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.failed_cl;
      ConstraintLayout failedCl = rootView.findViewById(id);
      if (failedCl == null) {
        break missingId;
      }

      id = R.id.image_view;
      NetworkImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.upload_cl;
      ConstraintLayout uploadCl = rootView.findViewById(id);
      if (uploadCl == null) {
        break missingId;
      }

      // Casts to ShadowLayout; a root of any other type throws ClassCastException here, after all
      // five lookups pass.
      return new PhotoItemBinding((ShadowLayout) rootView, checkBox, failedCl, imageView, progress,
          uploadCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
