/*
 * Wraps the views of an activity list item whose root is a ConstraintLayout: a cover image, an
 * enter icon, a mask view and two text views. inflate builds the item from its layout resource and
 * hands the new root to bind, which resolves each child by id and calls the constructor. Callers
 * can therefore start from either a LayoutInflater or an existing view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class MyActivityItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView cover;

  @NonNull
  public final AppCompatImageView enterIcon;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView activityText;

  @NonNull
  public final AppCompatTextView activityThemeText;

  public MyActivityItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView cover,
      @NonNull AppCompatImageView enterIcon, @NonNull View maskView,
      @NonNull AppCompatTextView activityText,
      @NonNull AppCompatTextView activityThemeText) {
    this.root = root;
    this.cover = cover;
    this.enterIcon = enterIcon;
    this.maskView = maskView;
    this.activityText = activityText;
    this.activityThemeText = activityThemeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the item's own root rather than the
    // parent, which is what bind needs. A non-null parent still supplies layout parameters, and
    // attachment is done by hand below when requested.
    View root = inflater.inflate(R.layout.room_item_my_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first id not found, starting from iv_cover, is left in id for the error path. For
    // example, a layout without mask_view fails after iv_cover and iv_enter have resolved.
    missingId: {
      id = R.id.iv_cover;
      NetworkImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      AppCompatImageView enterIcon = rootView.findViewById(id);
      if (enterIcon == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_my_activity;
      AppCompatTextView activityText = rootView.findViewById(id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.tv_my_activity_theme;
      AppCompatTextView activityThemeText = rootView.findViewById(id);
      if (activityThemeText == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException here, after all five children
      // were found.
      return new MyActivityItemBinding((ConstraintLayout) rootView, cover, enterIcon, maskView,
          activityText, activityThemeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
