/*
 * Holds typed references to the views of a message item layout. These are an avatar, an arrow, a
 * progress bar, title, content, link and time line texts, a content layout, an SVGA view under
 * all_svga, and four corner SVGA views each paired with a Space. Both paths into the class end in
 * bind, which looks up the seventeen children by id in a fixed order and throws on the first
 * missing one. Every final field of a returned instance is therefore set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

/**
 * View binding for message_item_message_mine.
 */
@SuppressWarnings("ALL")
public final class MessageMineItemBinding implements ViewBinding {
  /**
   * Root of the item. bind casts the given view to ConstraintLayout, so a root of another class
   * fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView allSvga;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The four Space fields use the androidx.legacy Space class, so the casts in bind fail if the
   * layout uses a different Space type under these ids.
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
  public final ProgressBar progressBar;

  @NonNull
  public final Space rightBottomSpacer;

  @NonNull
  public final SVGAImageView rightBottomSvga;

  @NonNull
  public final Space rightTopSpacer;

  @NonNull
  public final SVGAImageView rightTopSvga;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView timeLineText;

  /**
   * Arguments are positional and many share a type: five SVGA views, four Spaces and three
   * AppCompatTextViews. bind must pass them in this exact order, because a swap between same-typed
   * arguments compiles and quietly binds the wrong view to a field.
   */
  public MessageMineItemBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView allSvga,
      @NonNull ImageView arrowIcon, @NonNull NetworkImageView avatar,
      @NonNull ConstraintLayout contentLayout, @NonNull Space leftBottomSpacer,
      @NonNull SVGAImageView leftBottomSvga, @NonNull Space leftTopSpacer,
      @NonNull SVGAImageView leftTopSvga, @NonNull ProgressBar progressBar,
      @NonNull Space rightBottomSpacer, @NonNull SVGAImageView rightBottomSvga,
      @NonNull Space rightTopSpacer, @NonNull SVGAImageView rightTopSvga,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView linkText,
      @NonNull AppCompatTextView titleText, @NonNull TextView timeLineText) {
    this.rootView = rootView;
    this.allSvga = allSvga;
    this.arrowIcon = arrowIcon;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.leftBottomSpacer = leftBottomSpacer;
    this.leftBottomSvga = leftBottomSvga;
    this.leftTopSpacer = leftTopSpacer;
    this.leftTopSvga = leftTopSvga;
    this.progressBar = progressBar;
    this.rightBottomSpacer = rightBottomSpacer;
    this.rightBottomSvga = rightBottomSvga;
    this.rightTopSpacer = rightTopSpacer;
    this.rightTopSvga = rightTopSvga;
    this.contentText = contentText;
    this.linkText = linkText;
    this.titleText = titleText;
    this.timeLineText = timeLineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent without adding it. The root is added only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_message_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMineItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      // The order of lookups decides which id is reported. If both all_svga and tv_time_line are
      // absent, the break happens at this first step and only all_svga is named.
      id = R.id.all_svga;
      // The cast is checked only at run time. A view of another class under this id throws a
      // ClassCastException instead of taking the missing-id path below.
      SVGAImageView allSvga = (SVGAImageView) rootView.findViewById(id);
      if (allSvga == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = (ImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatar = (NetworkImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // layout_msg_content is cast to ConstraintLayout here, so a different view class under that
      // id fails the cast.
      id = R.id.layout_msg_content;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.left_bottom_spacer;
      Space leftBottomSpacer = (Space) rootView.findViewById(id);
      if (leftBottomSpacer == null) {
        break missingId;
      }

      id = R.id.left_bottom_svga;
      SVGAImageView leftBottomSvga = (SVGAImageView) rootView.findViewById(id);
      if (leftBottomSvga == null) {
        break missingId;
      }

      id = R.id.left_top_spacer;
      Space leftTopSpacer = (Space) rootView.findViewById(id);
      if (leftTopSpacer == null) {
        break missingId;
      }

      id = R.id.left_top_svga;
      SVGAImageView leftTopSvga = (SVGAImageView) rootView.findViewById(id);
      if (leftTopSvga == null) {
        break missingId;
      }

      id = R.id.pb_msg_state;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_bottom_spacer;
      Space rightBottomSpacer = (Space) rootView.findViewById(id);
      if (rightBottomSpacer == null) {
        break missingId;
      }

      id = R.id.right_bottom_svga;
      SVGAImageView rightBottomSvga = (SVGAImageView) rootView.findViewById(id);
      if (rightBottomSvga == null) {
        break missingId;
      }

      id = R.id.right_top_spacer;
      Space rightTopSpacer = (Space) rootView.findViewById(id);
      if (rightTopSpacer == null) {
        break missingId;
      }

      id = R.id.right_top_svga;
      SVGAImageView rightTopSvga = (SVGAImageView) rootView.findViewById(id);
      if (rightTopSvga == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView contentText = (AppCompatTextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView linkText = (AppCompatTextView) rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      // Cast to a plain TextView; it is the only text field in this class not typed as
      // AppCompatTextView.
      TextView timeLineText = (TextView) rootView.findViewById(id);
      if (timeLineText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null, so the constructor never
      // receives a null child.
      return new MessageMineItemBinding((ConstraintLayout) rootView, allSvga, arrowIcon, avatar,
          contentLayout, leftBottomSpacer, leftBottomSvga, leftTopSpacer, leftTopSvga, progressBar,
          rightBottomSpacer, rightBottomSvga, rightTopSpacer, rightTopSvga, contentText, linkText,
          titleText, timeLineText);
    }
    // getResourceName turns the stored id into a full resource name. The message then names the
    // absent view, for example the tv_msg_link entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
