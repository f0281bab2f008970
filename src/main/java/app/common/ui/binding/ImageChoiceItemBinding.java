/*
 * Binds an image choice row, a ConstraintLayout with a choice icon and a NetworkImageView, to
 * typed fields. inflate creates the row from its layout, optionally adds it to the parent, and
 * hands the root to bind, which requires both children.
 */
package app.common.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;
import com.calviren.frame.commonui.fresco.NetworkImageView;

public final class ImageChoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final NetworkImageView image;

  public ImageChoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView choiceIcon, @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is attached only by addView below; if
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_image_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChoiceItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // iv_choice is looked up before iv_image, so when both are absent the error names iv_choice.
      id = R.id.iv_choice;
      ImageView choiceIcon = rootView.findViewById(id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      NetworkImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ImageChoiceItemBinding((ConstraintLayout) rootView, choiceIcon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
