/*
 * Binds the edit photo layout: a ConstraintLayout root and four children, namely two
 * ConstraintLayout containers, an ImageView and a NetworkImageView. bind looks up each child by id
 * in a fixed order and returns a binding holding all four, or throws naming the first absent id.
 * inflate creates the tree from the layout, then calls bind.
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
import com.calviren.misu.profile.R;

/**
 * View binding for {@code profile_layout_profile_edit_photo}.
 */
public final class EditPhotoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout clAdd;

  @NonNull public final ConstraintLayout clPhoto;

  @NonNull public final ImageView ivDelete;

  @NonNull public final NetworkImageView ivPhoto;

  public EditPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAdd,
      @NonNull ConstraintLayout clPhoto, @NonNull ImageView ivDelete,
      @NonNull NetworkImageView ivPhoto) {
    this.root = rootView;
    this.clAdd = clAdd;
    this.clPhoto = clPhoto;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // A break skips the return, so the name lookup below runs only on failure, with id still set
    // to the view that was null; a missing iv_delete yields a message ending in id/iv_delete even
    // if iv_photo is also missing.
    missingId: {
      id = R.id.cl_add;
      ConstraintLayout clAdd = rootView.findViewById(id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = rootView.findViewById(id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      NetworkImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new EditPhotoBinding((ConstraintLayout) rootView, clAdd, clPhoto, ivDelete, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind runs on the same root whether or not it was added to parent, so the returned binding is
    // the same in both cases.
    View root = inflater.inflate(R.layout.profile_layout_profile_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
