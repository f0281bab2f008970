/*
 * Binds the room item layout for the receiving side. Its ConstraintLayout root holds eight
 * required children: an arrow image, two NetworkImageViews, a content container, a divider view
 * and three TextViews. It uses the same ids and lookup order as RoomMineItemBinding minus
 * pb_msg_state, so this layout needs no progress bar. bind either returns a binding with all eight
 * views set or throws naming the first id it could not find.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class RoomReceiverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  /**
   * Declared as View, so bind accepts any widget type under id line without casting.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NetworkImageView roomAvatarIv;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final TextView tvTimeLine;

  public RoomReceiverItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull NetworkImageView avatarIv, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull View line, @NonNull NetworkImageView roomAvatarIv, @NonNull TextView roomIdTv,
      @NonNull TextView roomNameTv, @NonNull TextView tvTimeLine) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.avatarIv = avatarIv;
    this.layoutMsgContent = layoutMsgContent;
    this.line = line;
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
  public static RoomReceiverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request. bind therefore always receives the
    // item root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_room_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomReceiverItemBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first missing view. For example, if room_avatar_iv is absent, id
    // still equals R.id.room_avatar_iv at the break, and room_id_tv, room_name_tv and tv_time_line
    // are not looked up.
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

      // The cast assumes a ConstraintLayout root. The argument order must match the constructor,
      // where roomAvatarIv follows line directly because there is no progress bar parameter here.
      return new RoomReceiverItemBinding((ConstraintLayout) rootView, arrowIv, avatarIv,
          layoutMsgContent, line, roomAvatarIv, roomIdTv, roomNameTv, tvTimeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though the cause is a missing view. Callers
    // catching a specific exception type for this case must catch that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
