/*
 * Binds the room item layout for the current user's side. Its ConstraintLayout root holds nine
 * required children: an arrow image, two NetworkImageViews, a content container, a divider view, a
 * ProgressBar and three TextViews. inflate creates the tree and hands it to bind. bind looks up
 * each child in a fixed order and builds the binding only when every lookup succeeds. It shares
 * every id except pb_msg_state with RoomReceiverItemBinding, so code written against the common
 * fields works with both.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class RoomMineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  /**
   * Typed as plain View, so any widget with id line satisfies bind and no cast is applied to it.
   */
  @NonNull
  public final View line;

  /**
   * The only view this binding has that RoomReceiverItemBinding lacks. A layout without
   * pb_msg_state cannot be bound through this class.
   */
  @NonNull
  public final ProgressBar pbMsgState;

  @NonNull
  public final NetworkImageView roomAvatarIv;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final TextView tvTimeLine;

  public RoomMineItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull NetworkImageView avatarIv, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull View line, @NonNull ProgressBar pbMsgState,
      @NonNull NetworkImageView roomAvatarIv, @NonNull TextView roomIdTv,
      @NonNull TextView roomNameTv, @NonNull TextView tvTimeLine) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.avatarIv = avatarIv;
    this.layoutMsgContent = layoutMsgContent;
    this.line = line;
    this.pbMsgState = pbMsgState;
    this.roomAvatarIv = roomAvatarIv;
    this.roomIdTv = roomIdTv;
    this.roomNameTv = roomNameTv;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. When attachToParent is true it is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.message_item_room_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMineItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // example, if arrow_iv and iv_avatar resolve but layout_msg_content does not, the exception
    // message ends in id/layout_msg_content and the later six views are never searched.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatarIv = (NetworkImageView) rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = (ConstraintLayout) rootView.findViewById(id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pb_msg_state;
      ProgressBar pbMsgState = (ProgressBar) rootView.findViewById(id);
      if (pbMsgState == null) {
        break missingId;
      }

      id = R.id.room_avatar_iv;
      NetworkImageView roomAvatarIv = (NetworkImageView) rootView.findViewById(id);
      if (roomAvatarIv == null) {
        break missingId;
      }

      id = R.id.room_id_tv;
      TextView roomIdTv = (TextView) rootView.findViewById(id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = (TextView) rootView.findViewById(id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView tvTimeLine = (TextView) rootView.findViewById(id);
      if (tvTimeLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Adding a view means adding a
      // field, a constructor parameter, a lookup step and an argument here in matching positions.
      return new RoomMineItemBinding((ConstraintLayout) rootView, arrowIv, avatarIv,
          layoutMsgContent, line, pbMsgState, roomAvatarIv, roomIdTv, roomNameTv, tvTimeLine);
    }
    // getResourceName gives the package:type/entry form, which makes the message point at the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
