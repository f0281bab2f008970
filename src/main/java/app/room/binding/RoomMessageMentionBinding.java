/*
 * Binds the mention message row, a ConstraintLayout root holding a member info view, the message
 * text, a content layout, five SVGAImageView animation views and four corner Space spacers.
 * inflate builds the room_item_message_mention layout and then goes through bind, which finds
 * every child by ID and constructs the holder only when all twelve are present. If one is absent,
 * bind throws and names the first absent ID. Callers then reach the children through the final
 * fields and getRoot.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.misu.room.R;
import com.calviren.misu.room.chat.view.ChatMemberInfoView;

public final class RoomMessageMentionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView allSvga;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final Space leftBottomSpacer;

  @NonNull
  public final SVGAImageView leftBottomSvga;

  @NonNull
  public final Space leftTopSpacer;

  @NonNull
  public final SVGAImageView leftTopSvga;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  @NonNull
  public final AppCompatTextView msgText;

  @NonNull
  public final Space rightBottomSpacer;

  @NonNull
  public final SVGAImageView rightBottomSvga;

  @NonNull
  public final Space rightTopSpacer;

  @NonNull
  public final SVGAImageView rightTopSvga;

  /**
   * Stores each reference as given, with no checks of its own. Only bind guarantees that every
   * argument was actually found in the layout.
   */
  public RoomMessageMentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView allSvga, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull Space leftBottomSpacer, @NonNull SVGAImageView leftBottomSvga,
      @NonNull Space leftTopSpacer, @NonNull SVGAImageView leftTopSvga,
      @NonNull ChatMemberInfoView memberInfoView, @NonNull AppCompatTextView msgText,
      @NonNull Space rightBottomSpacer, @NonNull SVGAImageView rightBottomSvga,
      @NonNull Space rightTopSpacer, @NonNull SVGAImageView rightTopSvga) {
    this.rootView = rootView;
    this.allSvga = allSvga;
    this.layoutMsgContent = layoutMsgContent;
    this.leftBottomSpacer = leftBottomSpacer;
    this.leftBottomSvga = leftBottomSvga;
    this.leftTopSpacer = leftTopSpacer;
    this.leftTopSvga = leftTopSvga;
    this.memberInfoView = memberInfoView;
    this.msgText = msgText;
    this.rightBottomSpacer = rightBottomSpacer;
    this.rightBottomSvga = rightBottomSvga;
    this.rightTopSpacer = rightTopSpacer;
    this.rightTopSvga = rightTopSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout parameters; attaching
   * is done separately with addView. attachToParent true therefore needs a non-null parent, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static RoomMessageMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_message_mention, parent, false);
    // Attaching after inflation keeps root pointing at the row itself, which bind needs. With
    // attachToRoot true, LayoutInflater.inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve IDs in alphabetical order from all_svga to right_top_svga, and each null
   * result breaks out with id set to the failing ID. Example: a layout lacking only msg passes the
   * first seven lookups and breaks at msg. The error names msg, and the four right-side views are
   * never looked up.
   */
  @NonNull
  public static RoomMessageMentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_svga;
      SVGAImageView allSvga = rootView.findViewById(id);
      if (allSvga == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      // The local is named msgContentLayout but is stored in the layoutMsgContent field.
      ConstraintLayout msgContentLayout = rootView.findViewById(id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.left_bottom_spacer;
      Space leftBottomSpacer = rootView.findViewById(id);
      if (leftBottomSpacer == null) {
        break missingId;
      }

      id = R.id.left_bottom_svga;
      SVGAImageView leftBottomSvga = rootView.findViewById(id);
      if (leftBottomSvga == null) {
        break missingId;
      }

      id = R.id.left_top_spacer;
      Space leftTopSpacer = rootView.findViewById(id);
      if (leftTopSpacer == null) {
        break missingId;
      }

      id = R.id.left_top_svga;
      SVGAImageView leftTopSvga = rootView.findViewById(id);
      if (leftTopSvga == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = rootView.findViewById(id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.msg;
      AppCompatTextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.right_bottom_spacer;
      Space rightBottomSpacer = rootView.findViewById(id);
      if (rightBottomSpacer == null) {
        break missingId;
      }

      id = R.id.right_bottom_svga;
      SVGAImageView rightBottomSvga = rootView.findViewById(id);
      if (rightBottomSvga == null) {
        break missingId;
      }

      id = R.id.right_top_spacer;
      Space rightTopSpacer = rootView.findViewById(id);
      if (rightTopSpacer == null) {
        break missingId;
      }

      id = R.id.right_top_svga;
      SVGAImageView rightTopSvga = rootView.findViewById(id);
      if (rightTopSvga == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException
      // before any binding is returned.
      return new RoomMessageMentionBinding((ConstraintLayout) rootView, allSvga, msgContentLayout,
          leftBottomSpacer, leftBottomSvga, leftTopSpacer, leftTopSvga, memberInfoView, msgText,
          rightBottomSpacer, rightBottomSvga, rightTopSpacer, rightTopSvga);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
