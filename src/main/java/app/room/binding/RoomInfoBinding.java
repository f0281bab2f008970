/*
 * Collects the room card's views into a final holder built from an already inflated view: cover
 * image, border, name, id, member count and type cover, plus their containers. bind checks eleven
 * ids in a fixed order and passes the found views to the constructor. The first null lookup aborts
 * with a NullPointerException naming that id. A root that is not a ConstraintLayout fails at the
 * cast.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RoomInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView roomBorderIv;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final AppCompatTextView roomId;

  /**
   * Filled from the view with id room_id_cl, so the field name and the resource id differ; search
   * for room_id_cl when editing the layout.
   */
  @NonNull
  public final ConstraintLayout roomIdLayout;

  @NonNull
  public final ConstraintLayout roomInfoCl;

  @NonNull
  public final ImageView roomMemberIv;

  @NonNull
  public final AppCompatTextView roomMemberNum;

  @NonNull
  public final AppCompatTextView roomName;

  @NonNull
  public final ConstraintLayout roomTypeCl;

  @NonNull
  public final ImageView roomTypeCover;

  public RoomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoLayout, @NonNull ImageView roomBorderIv,
      @NonNull NetworkImageView roomCover, @NonNull AppCompatTextView roomId,
      @NonNull ConstraintLayout roomIdLayout, @NonNull ConstraintLayout roomInfoCl,
      @NonNull ImageView roomMemberIv, @NonNull AppCompatTextView roomMemberNum,
      @NonNull AppCompatTextView roomName, @NonNull ConstraintLayout roomTypeCl,
      @NonNull ImageView roomTypeCover) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.roomBorderIv = roomBorderIv;
    this.roomCover = roomCover;
    this.roomId = roomId;
    this.roomIdLayout = roomIdLayout;
    this.roomInfoCl = roomInfoCl;
    this.roomMemberIv = roomMemberIv;
    this.roomMemberNum = roomMemberNum;
    this.roomName = roomName;
    this.roomTypeCl = roomTypeCl;
    this.roomTypeCover = roomTypeCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.info_layout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.room_border_iv;
      ImageView roomBorderIv = rootView.findViewById(id);
      if (roomBorderIv == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = rootView.findViewById(id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_id;
      // room_id is looked up as an AppCompatTextView and room_id_cl below as a ConstraintLayout.
      // Since findViewById casts to the declared type, a view of the wrong type under either id
      // throws ClassCastException instead of the missing-view message.
      AppCompatTextView roomId = rootView.findViewById(id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_id_cl;
      ConstraintLayout roomIdCl = rootView.findViewById(id);
      if (roomIdCl == null) {
        break missingId;
      }

      id = R.id.room_info_cl;
      ConstraintLayout roomInfoCl = rootView.findViewById(id);
      if (roomInfoCl == null) {
        break missingId;
      }

      id = R.id.room_member_iv;
      ImageView roomMemberIv = rootView.findViewById(id);
      if (roomMemberIv == null) {
        break missingId;
      }

      id = R.id.room_member_num;
      AppCompatTextView roomMemberNum = rootView.findViewById(id);
      if (roomMemberNum == null) {
        break missingId;
      }

      id = R.id.room_name;
      AppCompatTextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_type_cl;
      ConstraintLayout roomTypeCl = rootView.findViewById(id);
      if (roomTypeCl == null) {
        break missingId;
      }

      id = R.id.room_type_cover;
      ImageView roomTypeCover = rootView.findViewById(id);
      if (roomTypeCover == null) {
        break missingId;
      }

      // Arguments are positional: roomIdCl lands in the roomIdLayout field. The AppCompatTextView
      // parameters roomId, roomMemberNum and roomName must stay in constructor order, because
      // swapping them would still compile.
      return new RoomInfoBinding((ConstraintLayout) rootView, infoLayout, roomBorderIv, roomCover,
          roomId, roomIdCl, roomInfoCl, roomMemberIv, roomMemberNum, roomName, roomTypeCl,
          roomTypeCover);
    }
    // Example: if only room_type_cover is absent, the first ten lookups succeed and id holds
    // R.id.room_type_cover. getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
