/*
 * Gives typed access to the root ConstraintLayout and the single NetworkImageView of the
 * item_image_banner layout. inflate builds the view tree and passes it to bind. bind looks up the
 * image under the icon id and throws a NullPointerException naming that id if it is absent, so
 * every returned object holds both views.
 */
package app.ui.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.operation.export.R;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  public BannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it without attaching the view. When attachToParent is true, parent must be non-null, because
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.item_image_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The image field is bound to the icon id, not to an id named image. The lookup searches
      // rootView and its descendants.
      NetworkImageView image = rootView.findViewById(R.id.icon);
      if (image == null) {
        id = R.id.icon;
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new BannerItemBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
