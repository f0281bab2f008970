/*
 * Binds one subscriber row from party_item_party_subscriber: an AvatarView, a verified-badge
 * image, a UserLevelView and text views for age and sex and for the name, all under a
 * ConstraintLayout root. inflate creates the row and hands its root to bind. bind resolves the
 * five children in a fixed order and throws with the resource name of the first one that is
 * missing.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.level.view.UserLevelView;
import com.calviren.misu.party.R;

public final class PartySubscriberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView tvAgeSex;

  @NonNull
  public final AppCompatTextView tvName;

  public PartySubscriberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivVerified,
      @NonNull UserLevelView levelView, @NonNull AppCompatTextView tvAgeSex,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVerified = ivVerified;
    this.levelView = levelView;
    this.tvAgeSex = tvAgeSex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, so the returned view is the row's own root.
    // Attaching happens separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.party_item_party_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new row root, which getRoot later returns.
    return bind(root);
  }

  @NonNull
  public static PartySubscriberBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The order is iv_avatar, iv_verified, level_view, tv_age_sex, tv_name. Suppose iv_avatar and
    // iv_verified are found but level_view and tv_name are not. The block then exits with id at
    // level_view, the message names level_view, and the remaining two ids are not looked up.
    missingId: {
      id = R.id.iv_avatar;
      // The lookup spans the root and all descendants. A view with the right id but another class
      // throws ClassCastException on assignment rather than the missing-view error.
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      AppCompatImageView ivVerified = rootView.findViewById(id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView tvAgeSex = rootView.findViewById(id);
      if (tvAgeSex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of any other type throws
      // ClassCastException here.
      return new PartySubscriberBinding((ConstraintLayout) rootView, ivAvatar, ivVerified,
          levelView, tvAgeSex, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
