/*
 * Holds typed references to the views of the room_item_message_text layout so callers do not
 * search for them again. inflate creates that layout and passes its root to bind. bind looks up
 * twelve required children by id in a fixed order and builds the binding only when all of them are
 * found. If one is missing it throws, naming the first id that was not found. The constructor just
 * stores the references, and getRoot hands back the ConstraintLayout that contains every other
 * field.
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

public final class ChatMessageTextBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout. getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * allSvga, the four corner SVGAImageViews and their Space spacers are all required by bind.
   * Removing any of them from the layout makes bind throw, not leave the field null.
   */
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
  public final AppCompatTextView msg;

  @NonNull
  public final Space rightBottomSpacer;

  @NonNull
  public final SVGAImageView rightBottomSvga;

  @NonNull
  public final Space rightTopSpacer;

  @NonNull
  public final SVGAImageView rightTopSvga;

  public ChatMessageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView allSvga, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull Space leftBottomSpacer, @NonNull SVGAImageView leftBottomSvga,
      @NonNull Space leftTopSpacer, @NonNull SVGAImageView leftTopSvga,
      @NonNull ChatMemberInfoView memberInfoView, @NonNull AppCompatTextView msg,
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
    this.msg = msg;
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

  @NonNull
  public static ChatMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params generated by parent
    // without being attached yet. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.room_item_message_text, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ChatMessageTextBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that
    // failed.
    int id;
    // Any missing view breaks out of this labelled block to the shared error path. Reaching the
    // return inside it means all twelve lookups succeeded.
    missingId: {
      id = R.id.all_svga;
      // findViewById searches rootView and all of its descendants and returns null when nothing
      // matches. That null is the only failure this block checks for.
      SVGAImageView allSvga = rootView.findViewById(id);
      if (allSvga == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = rootView.findViewById(id);
      if (layoutMsgContent == null) {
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
      AppCompatTextView msg = rootView.findViewById(id);
      if (msg == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is only
      // reached after every lookup has passed.
      return new ChatMessageTextBinding((ConstraintLayout) rootView, allSvga, layoutMsgContent,
          leftBottomSpacer, leftBottomSvga, leftTopSpacer, leftTopSvga, memberInfoView, msg,
          rightBottomSpacer, rightBottomSvga, rightTopSpacer, rightTopSvga);
    }
    // For example, if member_info_view is absent, id equals R.id.member_info_view here, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
