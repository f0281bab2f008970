/*
 * Binds the room list item layout: a member container, image views such as ivRoomCover and
 * ivNation, an animation view, several icon views and two text views, all under a ConstraintLayout
 * root. inflate creates the layout detached, attaches it only when asked and hands the root to
 * bind. bind resolves the eleven children by id in declaration order and stops at the first
 * missing one, throwing a NullPointerException that names it. Otherwise it builds the binding with
 * the root cast to ConstraintLayout.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RoomListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRoomMembers;

  @NonNull
  public final AppCompatImageView ivFamily;

  @NonNull
  public final ImageView ivGameRoulette;

  @NonNull
  public final NetworkImageView ivNation;

  @NonNull
  public final NetworkImageView ivRoomCover;

  @NonNull
  public final LottieAnimationView ivRoomWave;

  @NonNull
  public final ImageView roomLevelIv;

  @NonNull
  public final AppCompatImageView roomModeIcon;

  @NonNull
  public final AppCompatImageView roomTypeIcon;

  @NonNull
  public final AppCompatTextView tvRoomMembers;

  @NonNull
  public final AppCompatTextView tvRoomName;

  /**
   * Parameters follow the same order as the lookups in bind, so adding a view means extending both
   * lists in step.
   */
  public RoomListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clRoomMembers, @NonNull AppCompatImageView ivFamily,
      @NonNull ImageView ivGameRoulette, @NonNull NetworkImageView ivNation,
      @NonNull NetworkImageView ivRoomCover, @NonNull LottieAnimationView ivRoomWave,
      @NonNull ImageView roomLevelIv, @NonNull AppCompatImageView roomModeIcon,
      @NonNull AppCompatImageView roomTypeIcon, @NonNull AppCompatTextView tvRoomMembers,
      @NonNull AppCompatTextView tvRoomName) {
    this.root = root;
    this.clRoomMembers = clRoomMembers;
    this.ivFamily = ivFamily;
    this.ivGameRoulette = ivGameRoulette;
    this.ivNation = ivNation;
    this.ivRoomCover = ivRoomCover;
    this.ivRoomWave = ivRoomWave;
    this.roomLevelIv = roomLevelIv;
    this.roomModeIcon = roomModeIcon;
    this.roomTypeIcon = roomTypeIcon;
    this.tvRoomMembers = tvRoomMembers;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params while returning
    // the item root; attaching is left to addView below.
    View root = inflater.inflate(R.layout.room_item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order runs cl_room_members, iv_family, iv_game_roulette, iv_nation, iv_room_cover,
      // iv_room_wave, room_level_iv, room_mode_icon, room_type_icon, tv_room_members,
      // tv_room_name. A layout missing both iv_nation and tv_room_name reports only iv_nation.
      id = R.id.cl_room_members;
      ConstraintLayout clRoomMembers = (ConstraintLayout) rootView.findViewById(id);
      if (clRoomMembers == null) {
        break missingId;
      }

      id = R.id.iv_family;
      AppCompatImageView ivFamily = (AppCompatImageView) rootView.findViewById(id);
      if (ivFamily == null) {
        break missingId;
      }

      id = R.id.iv_game_roulette;
      // ivGameRoulette and roomLevelIv are plain ImageView while the other icons are
      // AppCompatImageView; each cast must match the type the layout declares.
      ImageView ivGameRoulette = (ImageView) rootView.findViewById(id);
      if (ivGameRoulette == null) {
        break missingId;
      }

      id = R.id.iv_nation;
      NetworkImageView ivNation = (NetworkImageView) rootView.findViewById(id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      NetworkImageView ivRoomCover = (NetworkImageView) rootView.findViewById(id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.iv_room_wave;
      // iv_room_wave is cast to LottieAnimationView, not to an image view type, so the layout must
      // declare that class for this id.
      LottieAnimationView ivRoomWave = (LottieAnimationView) rootView.findViewById(id);
      if (ivRoomWave == null) {
        break missingId;
      }

      id = R.id.room_level_iv;
      ImageView roomLevelIv = (ImageView) rootView.findViewById(id);
      if (roomLevelIv == null) {
        break missingId;
      }

      id = R.id.room_mode_icon;
      AppCompatImageView roomModeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (roomModeIcon == null) {
        break missingId;
      }

      id = R.id.room_type_icon;
      AppCompatImageView roomTypeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (roomTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_room_members;
      AppCompatTextView tvRoomMembers = (AppCompatTextView) rootView.findViewById(id);
      if (tvRoomMembers == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = (AppCompatTextView) rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned a view.
      return new RoomListItemBinding((ConstraintLayout) rootView, clRoomMembers, ivFamily,
          ivGameRoulette, ivNation, ivRoomCover, ivRoomWave, roomLevelIv, roomModeIcon, roomTypeIcon,
          tvRoomMembers, tvRoomName);
    }
    // id still holds the last id tried, which is the one that failed, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
