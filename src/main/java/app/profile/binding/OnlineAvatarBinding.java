/*
 * Holds typed references to the views of the profile_layout_online_avatar layout. inflate builds
 * the layout and hands its root to bind. bind looks up each child by id and either returns a
 * binding over them or throws, naming the first id it could not find. The layout's root must be a
 * ConstraintLayout, because bind casts it.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.profile.R;

/**
 * Binding for an avatar with its online dot, in-room badge and animation, and the two click areas over them.
 */
public final class OnlineAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ConstraintLayout clInRoom;

  @NonNull
  public final LottieAnimationView lottieOnline;

  @NonNull
  public final View clickToProfile;

  @NonNull
  public final View clickJoinRoom;

  private OnlineAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar, @NonNull ImageView ivOnline, @NonNull ConstraintLayout clInRoom, @NonNull LottieAnimationView lottieOnline, @NonNull View clickToProfile, @NonNull View clickJoinRoom) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivOnline = ivOnline;
    this.clInRoom = clInRoom;
    this.lottieOnline = lottieOnline;
    this.clickToProfile = clickToProfile;
    this.clickJoinRoom = clickJoinRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps the returned view as the layout's
    // own root, which bind needs; the parent still supplies the layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_layout_online_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineAvatarBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the missing view for
    // the error message.
    int id;
    // Each lookup breaks out of this labelled block on its first null; the block returns a binding
    // only when all six views are found.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.cl_in_room;
      ConstraintLayout clInRoom = rootView.findViewById(id);
      if (clInRoom == null) {
        break missingId;
      }

      id = R.id.lottie_online;
      LottieAnimationView lottieOnline = rootView.findViewById(id);
      if (lottieOnline == null) {
        break missingId;
      }

      id = R.id.click_to_profile;
      View clickToProfile = rootView.findViewById(id);
      if (clickToProfile == null) {
        break missingId;
      }

      id = R.id.click_join_room;
      View clickJoinRoom = rootView.findViewById(id);
      if (clickJoinRoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new OnlineAvatarBinding((ConstraintLayout) rootView, ivAvatar, ivOnline, clInRoom, lottieOnline, clickToProfile, clickJoinRoom);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
