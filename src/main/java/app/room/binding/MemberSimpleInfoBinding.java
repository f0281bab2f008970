/*
 * Wraps a compact member row with five children (avatar, name, sex icon, tail light view and
 * verified view) under a ConstraintLayout root. inflate builds room_item_member_simple_info and
 * passes the result to bind. bind resolves the children by id in a fixed order and throws on the
 * first one that is missing. The fields are final, so a binding always refers to the views it was
 * built with.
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
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.level.verified.VerifiedView;
import com.calviren.misu.room.R;

public final class MemberSimpleInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView sexIcon;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final VerifiedView verifiedView;

  /**
   * Assigns the views without checking them. bind is the path that guarantees each one exists.
   */
  public MemberSimpleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatImageView sexIcon, @NonNull TailLightView tailLightView,
      @NonNull VerifiedView verifiedView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.sexIcon = sexIcon;
    this.tailLightView = tailLightView;
    this.verifiedView = verifiedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that layout params still come from parent. Attaching is
    // done separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.room_item_member_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MemberSimpleInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. For example, if tail_light_view
      // and tv_verified are both missing, the message names tail_light_view.
      id = R.id.avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatImageView sexIcon = rootView.findViewById(id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      VerifiedView verifiedView = rootView.findViewById(id);
      if (verifiedView == null) {
        break missingId;
      }

      // Casting the root means a root of any other type throws ClassCastException here, after all
      // the children have been found.
      return new MemberSimpleInfoBinding((ConstraintLayout) rootView, avatar, nameText, sexIcon,
          tailLightView, verifiedView);
    }
    // Converts the id of the failed lookup to its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
