/*
 * View binding for the item_select_image layout, holding the root together with its image view and
 * its take-photo container.
 */
package j.m.a.m.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.imageselect.R;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView imageIv;

  @NonNull
  public final ConstraintLayout takePhotoCl;

  public MediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageIv,
      @NonNull ConstraintLayout takePhotoCl) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.takePhotoCl = takePhotoCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off; when attachToParent is true the row is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first missing view exits the block with id set to its ID for
    // the message.
    missingId: {
      id = R.id.imageIv;
      NetworkImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.take_photo_cl;
      ConstraintLayout takePhotoCl = rootView.findViewById(id);
      if (takePhotoCl == null) {
        break missingId;
      }

      // Reached only after both views are found; the root must be a ConstraintLayout for the cast.
      return new MediaItemBinding((ConstraintLayout) rootView, imageIv, takePhotoCl);
    }
    // The failing ID becomes its resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
