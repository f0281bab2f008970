/*
 * Binds the room settings screen: a cover image with camera icon, three SwitchButtons with their
 * labels, a title, a save text, and two nested EditTitleBinding objects for the room name and
 * notice sections. No inflate is offered, so callers pass an existing ConstraintLayout root to
 * bind. bind finds each child by id in a fixed order. For the name and notice views it first
 * checks the plain View and then wraps it with EditTitleBinding.bind, so those fields hold
 * bindings rather than views. A missing id ends the lookups with a NullPointerException naming it.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.switchbutton.SwitchButton;
import com.calviren.misu.room.R;

public final class RoomSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton chatSwitchBtn;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final AppCompatImageView roomCoverCameraIc;

  @NonNull
  public final ConstraintLayout roomCoverLayout;

  @NonNull
  public final AppCompatTextView roomMessagePublicTv;

  /**
   * Holds a nested binding, not a view; the inner views are reached through the fields of this
   * EditTitleBinding object.
   */
  @NonNull
  public final EditTitleBinding roomNameLayout;

  @NonNull
  public final EditTitleBinding roomNoticeLayout;

  @NonNull
  public final AppCompatTextView roomSeatedAutoTv;

  @NonNull
  public final AppCompatTextView roomSettingTitle;

  @NonNull
  public final AppCompatTextView saveTv;

  /**
   * seatedSwitchBtn, chatSwitchBtn and superMicSwitchBtn share the SwitchButton type and the
   * constructor takes them by position, so their argument order in bind must match the parameters.
   */
  @NonNull
  public final SwitchButton seatedSwitchBtn;

  @NonNull
  public final SwitchButton superMicSwitchBtn;

  /**
   * The super mic switch has its own LinearLayoutCompat wrapper and title field, unlike the other
   * two switches, which have no container field here.
   */
  @NonNull
  public final LinearLayoutCompat superMicSwitchLayout;

  @NonNull
  public final AppCompatTextView superMicSwitchTitle;

  public RoomSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton chatSwitchBtn, @NonNull NetworkImageView roomCover,
      @NonNull AppCompatImageView roomCoverCameraIc,
      @NonNull ConstraintLayout roomCoverLayout,
      @NonNull AppCompatTextView roomMessagePublicTv,
      @NonNull EditTitleBinding roomNameLayout, @NonNull EditTitleBinding roomNoticeLayout,
      @NonNull AppCompatTextView roomSeatedAutoTv,
      @NonNull AppCompatTextView roomSettingTitle, @NonNull AppCompatTextView saveTv,
      @NonNull SwitchButton seatedSwitchBtn, @NonNull SwitchButton superMicSwitchBtn,
      @NonNull LinearLayoutCompat superMicSwitchLayout,
      @NonNull AppCompatTextView superMicSwitchTitle) {
    this.rootView = rootView;
    this.chatSwitchBtn = chatSwitchBtn;
    this.roomCover = roomCover;
    this.roomCoverCameraIc = roomCoverCameraIc;
    this.roomCoverLayout = roomCoverLayout;
    this.roomMessagePublicTv = roomMessagePublicTv;
    this.roomNameLayout = roomNameLayout;
    this.roomNoticeLayout = roomNoticeLayout;
    this.roomSeatedAutoTv = roomSeatedAutoTv;
    this.roomSettingTitle = roomSettingTitle;
    this.saveTv = saveTv;
    this.seatedSwitchBtn = seatedSwitchBtn;
    this.superMicSwitchBtn = superMicSwitchBtn;
    this.superMicSwitchLayout = superMicSwitchLayout;
    this.superMicSwitchTitle = superMicSwitchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSettingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.chat_switch_btn;
      SwitchButton chatSwitchBtn = rootView.findViewById(id);
      if (chatSwitchBtn == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = rootView.findViewById(id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_cover_camera_ic;
      AppCompatImageView roomCoverCameraIc = rootView.findViewById(id);
      if (roomCoverCameraIc == null) {
        break missingId;
      }

      id = R.id.room_cover_layout;
      ConstraintLayout roomCoverLayout = rootView.findViewById(id);
      if (roomCoverLayout == null) {
        break missingId;
      }

      id = R.id.room_message_public_tv;
      AppCompatTextView roomMessagePublicTv = rootView.findViewById(id);
      if (roomMessagePublicTv == null) {
        break missingId;
      }

      // Typed as plain View since it is only checked for null here and then handed to
      // EditTitleBinding.bind.
      id = R.id.room_name_layout;
      View roomNameLayout = rootView.findViewById(id);
      if (roomNameLayout == null) {
        break missingId;
      }
      // Called only after the null check, so it always receives a non-null view; anything it
      // throws is not caught here and leaves bind directly, skipping the missing-id message below.
      EditTitleBinding binding_roomNameLayout = EditTitleBinding.bind(roomNameLayout);

      id = R.id.room_notice_layout;
      View roomNoticeLayout = rootView.findViewById(id);
      if (roomNoticeLayout == null) {
        break missingId;
      }
      // Both nested bindings are built before the remaining text and switch lookups, so an
      // exception from either call stops bind before the later ids are checked.
      EditTitleBinding binding_roomNoticeLayout = EditTitleBinding.bind(roomNoticeLayout);

      id = R.id.room_seated_auto_tv;
      AppCompatTextView roomSeatedAutoTv = rootView.findViewById(id);
      if (roomSeatedAutoTv == null) {
        break missingId;
      }

      id = R.id.room_setting_title;
      AppCompatTextView roomSettingTitle = rootView.findViewById(id);
      if (roomSettingTitle == null) {
        break missingId;
      }

      id = R.id.save_tv;
      AppCompatTextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.seated_switch_btn;
      SwitchButton seatedSwitchBtn = rootView.findViewById(id);
      if (seatedSwitchBtn == null) {
        break missingId;
      }

      id = R.id.super_mic_switch_btn;
      SwitchButton superMicSwitchBtn = rootView.findViewById(id);
      if (superMicSwitchBtn == null) {
        break missingId;
      }

      id = R.id.super_mic_switch_layout;
      LinearLayoutCompat superMicSwitchLayout = rootView.findViewById(id);
      if (superMicSwitchLayout == null) {
        break missingId;
      }

      id = R.id.super_mic_switch_title;
      AppCompatTextView superMicSwitchTitle = rootView.findViewById(id);
      if (superMicSwitchTitle == null) {
        break missingId;
      }

      // The two nested bindings go into the constructor in name-then-notice order; both are
      // EditTitleBinding, so swapping them would still compile.
      return new RoomSettingBinding((ConstraintLayout) rootView, chatSwitchBtn, roomCover,
          roomCoverCameraIc, roomCoverLayout, roomMessagePublicTv, binding_roomNameLayout,
          binding_roomNoticeLayout, roomSeatedAutoTv, roomSettingTitle, saveTv, seatedSwitchBtn,
          superMicSwitchBtn, superMicSwitchLayout, superMicSwitchTitle);
    }
    // id holds the failed lookup's id; for the nested sections it is the outer room_name_layout or
    // room_notice_layout id, since only those are looked up in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
