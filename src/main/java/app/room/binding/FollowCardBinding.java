/*
 * Collects the views of a card with an avatar inside an SVGAImageView frame, a name, a
 * TailLightView and a follow area made of a layout, an icon and two texts. No inflate method is
 * offered, so callers pass an already inflated root to bind. bind resolves the eight children by
 * ID in fixed order and either returns a binding holding all of them or throws naming the first
 * absent ID.
 */
package app.room.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.room.R;

public final class FollowCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView avatarFrame;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final TextView followContentTv;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final NetworkImageView avatarView;

  @NonNull
  public final TailLightView lightView;

  @NonNull
  public final AppCompatTextView nameTv;

  public FollowCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarFrame, @NonNull ConstraintLayout followLayout,
      @NonNull TextView followContentTv, @NonNull AppCompatImageView followIcon,
      @NonNull TextView followTv, @NonNull NetworkImageView avatarView,
      @NonNull TailLightView lightView, @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.followLayout = followLayout;
    this.followContentTv = followContentTv;
    this.followIcon = followIcon;
    this.followTv = followTv;
    this.avatarView = avatarView;
    this.lightView = lightView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the root and its descendants and returns the first match in traversal,
   * so a duplicated ID inside the card yields whichever view is found first.
   */
  @NonNull
  public static FollowCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the missing view;
    // if every view up to follow_tv exists but iv_avatar does not, the message names iv_avatar.
    missingId: {
      id = R.id.avatar_frame;
      SVGAImageView avatarFrame = rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.follow_cl;
      ConstraintLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follow_content_tv;
      TextView followContentTv = rootView.findViewById(id);
      if (followContentTv == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      AppCompatImageView followIcon = rootView.findViewById(id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = rootView.findViewById(id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.light_view;
      TailLightView lightView = rootView.findViewById(id);
      if (lightView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the cast requires a ConstraintLayout root.
      return new FollowCardBinding((ConstraintLayout) rootView, avatarFrame, followLayout,
          followContentTv, followIcon, followTv, avatarView, lightView, nameTv);
    }
    // The failure is a NullPointerException carrying the resource name, in line with the non-null
    // contract of every field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
