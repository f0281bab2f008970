/*
 * Binds the message_item_message layout, a ConstraintLayout row with an avatar, an arrow image, a
 * content container with title, body and link text, a time line, and a set of SVGA animation
 * views. Four of those animation views are named for left/right and top/bottom positions and are
 * each paired with a Space of the same position; a fifth animation view stands alone. inflate
 * inflates the layout and hands the root to bind, while bind alone serves views that were inflated
 * elsewhere. bind resolves sixteen child ids in order and constructs the binding only after every
 * lookup returns non-null; the first absent id aborts with a NullPointerException that names it.
 * All fields are final and are set once in the constructor.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView allSvga;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final NetworkImageView avatar;

  /**
   * msgContent is the ConstraintLayout container found by layout_msg_content, and is distinct from
   * tvMsgContent, the text view found by tv_msg_content.
   */
  @NonNull
  public final ConstraintLayout msgContent;

  /**
   * The spacers use the androidx.legacy Space class; a layout that declares the platform
   * android.widget.Space under these ids would fail the typed assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final Space leftBottomSpacer;

  @NonNull
  public final SVGAImageView leftBottomSvga;

  @NonNull
  public final Space leftTopSpacer;

  @NonNull
  public final SVGAImageView leftTopSvga;

  @NonNull
  public final Space rightBottomSpacer;

  @NonNull
  public final SVGAImageView rightBottomSvga;

  @NonNull
  public final Space rightTopSpacer;

  @NonNull
  public final SVGAImageView rightTopSvga;

  /**
   * Filled from the local msgContentText in bind; the field and local names differ, so a rename
   * has to touch both.
   */
  @NonNull
  public final AppCompatTextView tvMsgContent;

  @NonNull
  public final AppCompatTextView msgLinkText;

  @NonNull
  public final AppCompatTextView msgTitleText;

  @NonNull
  public final TextView timeLine;

  /**
   * Parameter order must match the argument order used in bind, which passes several runs of
   * same-typed views.
   */
  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView allSvga,
      @NonNull ImageView arrow, @NonNull NetworkImageView avatar,
      @NonNull ConstraintLayout msgContent, @NonNull Space leftBottomSpacer,
      @NonNull SVGAImageView leftBottomSvga, @NonNull Space leftTopSpacer,
      @NonNull SVGAImageView leftTopSvga, @NonNull Space rightBottomSpacer,
      @NonNull SVGAImageView rightBottomSvga, @NonNull Space rightTopSpacer,
      @NonNull SVGAImageView rightTopSvga, @NonNull AppCompatTextView tvMsgContent,
      @NonNull AppCompatTextView msgLinkText, @NonNull AppCompatTextView msgTitleText,
      @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.allSvga = allSvga;
    this.arrow = arrow;
    this.avatar = avatar;
    this.msgContent = msgContent;
    this.leftBottomSpacer = leftBottomSpacer;
    this.leftBottomSvga = leftBottomSvga;
    this.leftTopSpacer = leftTopSpacer;
    this.leftTopSvga = leftTopSvga;
    this.rightBottomSpacer = rightBottomSpacer;
    this.rightBottomSvga = rightBottomSvga;
    this.rightTopSpacer = rightTopSpacer;
    this.rightTopSvga = rightTopSvga;
    this.tvMsgContent = tvMsgContent;
    this.msgLinkText = msgLinkText;
    this.msgTitleText = msgTitleText;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only derives layout params from parent; the explicit addView
    // below performs the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit to the throw below, with id
    // still holding the id of the failed lookup.
    missingId: {
      id = R.id.all_svga;
      SVGAImageView allSvga = rootView.findViewById(id);
      if (allSvga == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContent = rootView.findViewById(id);
      if (msgContent == null) {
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

      id = R.id.tv_msg_content;
      // The local is named msgContentText to avoid clashing with the msgContent container local
      // above; it becomes the tvMsgContent field.
      AppCompatTextView msgContentText = rootView.findViewById(id);
      if (msgContentText == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView msgLinkText = rootView.findViewById(id);
      if (msgLinkText == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView msgTitleText = rootView.findViewById(id);
      if (msgTitleText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = rootView.findViewById(id);
      if (timeLine == null) {
        break missingId;
      }

      // Many arguments share a type (five SVGAImageView, four Space, three AppCompatTextView), so
      // a swapped pair here would still compile but bind a field to the wrong view; keep this
      // order in step with the constructor.
      return new MessageItemBinding((ConstraintLayout) rootView, allSvga, arrow, avatar, msgContent,
          leftBottomSpacer, leftBottomSvga, leftTopSpacer, leftTopSvga, rightBottomSpacer,
          rightBottomSvga, rightTopSpacer, rightTopSvga, msgContentText, msgLinkText, msgTitleText,
          timeLine);
    }
    // Example: if every view through right_top_svga exists but tv_msg_content is absent, id holds
    // R.id.tv_msg_content and the message reports that resource name, not any later id such as
    // tv_msg_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
