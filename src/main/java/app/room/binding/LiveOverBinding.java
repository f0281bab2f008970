/*
 * Binds the room_activity_live_over layout: the inflate overloads create the view tree from it,
 * and bind resolves eleven child views into public final fields. Control always ends in bind,
 * which searches the tree by id in a fixed order and stops at the first view not found, throwing a
 * NullPointerException with its resource name. The root must be a ConstraintLayout, since bind
 * casts it. Fields are set once and the class keeps no other state.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.room.R;

public final class LiveOverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnFollow;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  /**
   * line1 and line2 are typed as plain View, so any view class carrying those ids is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView tvAutoMatch;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvLiveOver;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  public LiveOverBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnFollow,
      @NonNull ConstraintLayout clFollow, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivClose, @NonNull View line1, @NonNull View line2,
      @NonNull AppCompatTextView tvAutoMatch, @NonNull AppCompatTextView tvFollow,
      @NonNull AppCompatTextView tvLiveOver, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.clFollow = clFollow;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.line2 = line2;
    this.tvAutoMatch = tvAutoMatch;
    this.tvFollow = tvFollow;
    this.tvLiveOver = tvLiveOver;
    this.tvName = tvName;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static LiveOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static LiveOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it, and makes inflate return the layout's own root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.room_activity_live_over, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so when bind throws for a missing view the root is already
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveOverBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_follow;
      AppCompatTextView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout clFollow = rootView.findViewById(id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_auto_match;
      AppCompatTextView tvAutoMatch = rootView.findViewById(id);
      if (tvAutoMatch == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_live_over;
      AppCompatTextView tvLiveOver = rootView.findViewById(id);
      if (tvLiveOver == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // tv_remain_time is checked last, so it is reported only when every earlier id was found.
      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; since many share the type
      // AppCompatTextView, swapping two would still compile but put views in the wrong fields.
      return new LiveOverBinding((ConstraintLayout) rootView, btnFollow, clFollow, ivAvatar, ivClose,
          line1, line2, tvAutoMatch, tvFollow, tvLiveOver, tvName, tvRemainTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
