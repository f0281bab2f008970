/*
 * Binds the views of the room_item_grab_red_packet_result layout: a text container, a
 * ChatMemberInfoView and two text views, held as final fields on a ConstraintLayout root. inflate
 * creates the tree and delegates to bind. bind finds each child by id under the root and throws a
 * NullPointerException naming the first missing id. All fields are set once in the constructor and
 * never reassigned.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;
import com.calviren.misu.room.chat.view.ChatMemberInfoView;

public final class GrabRedPacketResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  /**
   * Filled from the view with id tv_grab_red_packet; the field name differs from the id, so
   * searching the layout for grabRedPacketTv finds nothing.
   */
  @NonNull
  public final AppCompatTextView grabRedPacketTv;

  @NonNull
  public final AppCompatTextView tvName;

  public GrabRedPacketResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clText, @NonNull ChatMemberInfoView memberInfoView,
      @NonNull AppCompatTextView grabRedPacketTv, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clText = clText;
    this.memberInfoView = memberInfoView;
    this.grabRedPacketTv = grabRedPacketTv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_grab_red_packet_result, parent, false);
    // Attaching is done by hand after inflation, so the inflater is always called with attach
    // false; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabRedPacketResultBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_text;
      ConstraintLayout clText = rootView.findViewById(id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = rootView.findViewById(id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.tv_grab_red_packet;
      AppCompatTextView tvGrabRedPacket = rootView.findViewById(id);
      if (tvGrabRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new GrabRedPacketResultBinding((ConstraintLayout) rootView, clText, memberInfoView,
          tvGrabRedPacket, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
