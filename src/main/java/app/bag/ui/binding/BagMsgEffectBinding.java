/*
 * Binds an inflated layout with twelve children under a ConstraintLayout root: five SVGAImageView
 * instances, four Space views, a close image, an inner ConstraintLayout and a text view. bind
 * takes the root and looks up the twelve ids one after another. It passes all twelve views to the
 * constructor only when none is missing. The first absent id ends the search, and its resource
 * name goes into the thrown exception.
 */
package app.bag.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.misu.bag.R;

public final class BagMsgEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView allSvga;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  /**
   * A Space only takes up room in the layout and draws nothing. It is bound like the visible
   * views, so its id must be present too, or bind fails.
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

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * Parameter order must match the argument order in bind: all_svga, close, content, then left
   * bottom, left top, right bottom and right top, each as a spacer followed by its SVGA view, and
   * finally the text.
   */
  public BagMsgEffectBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView allSvga,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull Space leftBottomSpacer, @NonNull SVGAImageView leftBottomSvga,
      @NonNull Space leftTopSpacer, @NonNull SVGAImageView leftTopSvga,
      @NonNull Space rightBottomSpacer, @NonNull SVGAImageView rightBottomSvga,
      @NonNull Space rightTopSpacer, @NonNull SVGAImageView rightTopSvga,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.allSvga = allSvga;
    this.ivClose = ivClose;
    this.layoutMsgContent = layoutMsgContent;
    this.leftBottomSpacer = leftBottomSpacer;
    this.leftBottomSvga = leftBottomSvga;
    this.leftTopSpacer = leftTopSpacer;
    this.leftTopSvga = leftTopSvga;
    this.rightBottomSpacer = rightBottomSpacer;
    this.rightBottomSvga = rightBottomSvga;
    this.rightTopSpacer = rightTopSpacer;
    this.rightTopSvga = rightTopSvga;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagMsgEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the same order as the constructor's parameters. If both left_top_svga, the
      // seventh check, and right_top_spacer, the tenth, were missing, the block is left at the
      // seventh check, and only left_top_svga is reported.
      id = R.id.all_svga;
      SVGAImageView allSvga = rootView.findViewById(id);
      if (allSvga == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = rootView.findViewById(id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      // Each corner is checked as a spacer first and then its SVGA view, so a missing spacer is
      // reported before its paired SVGA view is looked up.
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

      id = R.id.tv_text;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The root must be a ConstraintLayout
      // for this cast.
      return new BagMsgEffectBinding((ConstraintLayout) rootView, allSvga, ivClose,
          layoutMsgContent, leftBottomSpacer, leftBottomSvga, leftTopSpacer, leftTopSvga,
          rightBottomSpacer, rightBottomSvga, rightTopSpacer, rightTopSvga, tvText);
    }
    // Resolves the id kept at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
