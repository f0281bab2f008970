/*
 * Holds the nine child views of a visitor list item together with its ConstraintLayout root.
 * inflate builds the item from its layout resource, attaches it if asked, and passes the root to
 * bind. bind finds each child by ID in a fixed order and either returns the filled object or
 * throws naming the first absent ID. All fields are final, so a binding stays tied to one inflated
 * item.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.message.R;
import com.calviren.misu.profile.view.CommonOnlineAvatarView;

import eightbitlab.com.blurview.BlurView;

public final class VisitorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final AppCompatTextView btnSayHi;

  @NonNull
  public final View clickAreaProfile;

  @NonNull
  public final AppCompatImageView gender;

  @NonNull
  public final View maskView;

  @NonNull
  public final CommonOnlineAvatarView onlineAvatar;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Stores the ten references in parameter order; the constructor does no lookups or null checks
   * of its own.
   */
  public VisitorItemBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull AppCompatTextView btnSayHi, @NonNull View clickAreaProfile,
      @NonNull AppCompatImageView gender, @NonNull View maskView,
      @NonNull CommonOnlineAvatarView onlineAvatar, @NonNull TailLightView tailLightView,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnSayHi = btnSayHi;
    this.clickAreaProfile = clickAreaProfile;
    this.gender = gender;
    this.maskView = maskView;
    this.onlineAvatar = onlineAvatar;
    this.tailLightView = tailLightView;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the item's root; passing the parent still
    // lets the inflater derive layout params from it.
    View root = inflater.inflate(R.layout.message_item_visitor, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so a break leaves the failing one for the message.
    int id;
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btn_say_hi;
      AppCompatTextView btnSayHi = rootView.findViewById(id);
      if (btnSayHi == null) {
        break missingId;
      }

      id = R.id.click_area_profile;
      View clickAreaProfile = rootView.findViewById(id);
      if (clickAreaProfile == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatImageView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.online_avatar;
      CommonOnlineAvatarView onlineAvatar = rootView.findViewById(id);
      if (onlineAvatar == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed.
      return new VisitorItemBinding((ConstraintLayout) rootView, blurView, btnSayHi,
          clickAreaProfile, gender, maskView, onlineAvatar, tailLightView, tvName, tvTime);
    }
    // For example, if tail_light_view is missing, the six lookups before it succeed and the
    // message ends in id/tail_light_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
