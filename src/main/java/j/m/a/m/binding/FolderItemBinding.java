/*
 * View binding for the item_image_folder layout: inflate creates the row view and bind looks up
 * its four required child views by ID, wrapping them with the root in one object.
 */
package j.m.a.m.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.imageselect.R;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView folderImageCountTv;

  @NonNull
  public final NetworkImageView folderIv;

  @NonNull
  public final AppCompatTextView folderNameTv;

  @NonNull
  public final ImageView icArrowRight;

  public FolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView folderImageCountTv, @NonNull NetworkImageView folderIv,
      @NonNull AppCompatTextView folderNameTv, @NonNull ImageView icArrowRight) {
    this.rootView = rootView;
    this.folderImageCountTv = folderImageCountTv;
    this.folderIv = folderIv;
    this.folderNameTv = folderNameTv;
    this.icArrowRight = icArrowRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind works on the row root; when attachToParent is true,
    // parent must be non-null and the row is added to it afterwards.
    View root = inflater.inflate(R.layout.item_image_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in order; the first one missing breaks out of this block with id still
    // holding its ID, which is turned into a resource name for the exception below.
    missingId: {
      id = R.id.folder_image_count_tv;
      AppCompatTextView folderImageCountTv = rootView.findViewById(id);
      if (folderImageCountTv == null) {
        break missingId;
      }

      id = R.id.folder_iv;
      NetworkImageView folderIv = rootView.findViewById(id);
      if (folderIv == null) {
        break missingId;
      }

      id = R.id.folder_name_tv;
      AppCompatTextView folderNameTv = rootView.findViewById(id);
      if (folderNameTv == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right;
      ImageView icArrowRight = rootView.findViewById(id);
      if (icArrowRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects a root of that type.
      return new FolderItemBinding((ConstraintLayout) rootView, folderImageCountTv, folderIv,
          folderNameTv, icArrowRight);
    }
    // getResourceName gives a readable package:type/entry name for the message instead of the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
