/*
 * Binds one gift wall item: a ConstraintLayout root with a network image and two AppCompat text
 * views for count and value. inflate creates the item from its layout, optionally adds it to a
 * parent, and hands it to bind. bind checks iv_gift, tv_gift_count and tv_gift_value in that order
 * and throws naming the first one it cannot find.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class ProfileGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvGiftValue;

  public ProfileGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull AppCompatTextView tvGiftCount,
      @NonNull AppCompatTextView tvGiftValue) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftValue = tvGiftValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater give the root layout params for that
   * parent without adding it. The parent receives the view only through the addView call below,
   * and only when attachToParent is true. With a null parent and attachToParent true, addView
   * throws NullPointerException.
   */
  @NonNull
  public static ProfileGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_profile_gift_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileGiftItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView ivGift = (NetworkImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      AppCompatTextView tvGiftValue = (AppCompatTextView) rootView.findViewById(id);
      if (tvGiftValue == null) {
        break missingId;
      }

      return new ProfileGiftItemBinding((ConstraintLayout) rootView, ivGift, tvGiftCount,
          tvGiftValue);
    }
    // A layout lacking tv_gift_value, for example, leaves id at that value after the first two
    // lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
