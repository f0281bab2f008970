/*
 * Holds the single network image of the honor item layout. inflate creates the layout and passes
 * its root to bind, which requires a view with ID image and throws otherwise.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class ProfileHonorItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NetworkImageView image;

  public ProfileHonorItemBinding(ConstraintLayout rootView,
      NetworkImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileHonorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_honor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileHonorItemBinding bind(View rootView) {
    int id;
    missingId: {
      // With only one required view, reaching the code after this block means this ID was the one
      // missing, so the error always names R.id.image.
      id = R.id.image;
      NetworkImageView image = (NetworkImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ProfileHonorItemBinding((ConstraintLayout) rootView, image);
    }
    // getResourceName turns the int ID into the package:type/name form used in the message, such
    // as a name ending in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
