/*
 * Binds one cell of the feedback photo layout: inflate expands setting_layout_feedback_photo, and
 * bind resolves the add container, photo container, delete icon and network image in that order.
 * The cell holds both an add view and a photo view at once. This class sets no visibility, so
 * choosing which one shows falls to whoever holds the binding.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.setting.R;

public final class FeedbackPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final NetworkImageView ivPhoto;

  public FeedbackPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdd, @NonNull ConstraintLayout clPhoto,
      @NonNull ImageView ivDelete, @NonNull NetworkImageView ivPhoto) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clPhoto = clPhoto;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. The root joins it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_layout_feedback_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.cl_add;
      ConstraintLayout clAdd = (ConstraintLayout) rootView.findViewById(id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = (ConstraintLayout) rootView.findViewById(id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // The cast assumes iv_photo is a NetworkImageView; a plain ImageView under that id would
      // raise ClassCastException instead of the missing-view error.
      NetworkImageView ivPhoto = (NetworkImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new FeedbackPhotoBinding((ConstraintLayout) rootView, clAdd, clPhoto, ivDelete,
          ivPhoto);
    }
    // Example: if cl_add and cl_photo resolve but iv_delete does not, id is R.id.iv_delete here
    // and iv_photo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
