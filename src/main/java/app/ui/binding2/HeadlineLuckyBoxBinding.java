/*
 * Binds the headline_layout_lucky_box_global_headline layout: a ConstraintLayout root with eight
 * children, including an open control, an image, an avatar, an SVGA background and a scrolling
 * description. inflate builds the tree and delegates to bind. bind resolves the views in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so every field of a
 * returned binding is set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.AutoMarqueeTextView;
import com.calviren.misu.R;

public final class HeadlineLuckyBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The btn_open view, typed AppCompatTextView. This layout has no btn_play and no name text.
   */
  @NonNull
  public final AppCompatTextView btnOpen;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final ConstraintLayout clRightContent;

  @NonNull
  public final ConstraintLayout contentCl;

  /**
   * A NetworkImageView under the imageView id. Unlike the other headline bindings, it has no
   * iv_right_icon.
   */
  @NonNull
  public final NetworkImageView imageView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  /**
   * Copies the nine references as given. Only bind checks that they were found.
   */
  public HeadlineLuckyBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOpen, @NonNull ConstraintLayout clLeftContent,
      @NonNull ConstraintLayout clRightContent, @NonNull ConstraintLayout contentCl,
      @NonNull NetworkImageView imageView, @NonNull AvatarView ivAvatar,
      @NonNull SVGAImageView svgaBg, @NonNull AutoMarqueeTextView tvDesc) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.clLeftContent = clLeftContent;
    this.clRightContent = clRightContent;
    this.contentCl = contentCl;
    this.imageView = imageView;
    this.ivAvatar = ivAvatar;
    this.svgaBg = svgaBg;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineLuckyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens afterwards, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.headline_layout_lucky_box_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineLuckyBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups follow field order and break at the first null with id set to that view's id. If
    // cl_right_content is missing, for instance, id becomes R.id.cl_right_content and content_cl
    // onward are skipped.
    missingId: {
      AppCompatTextView btnOpen = rootView.findViewById(R.id.btn_open);
      if (btnOpen == null) {
        id = R.id.btn_open;
        break missingId;
      }

      ConstraintLayout clLeftContent = rootView.findViewById(R.id.cl_left_content);
      if (clLeftContent == null) {
        id = R.id.cl_left_content;
        break missingId;
      }

      ConstraintLayout clRightContent = rootView.findViewById(R.id.cl_right_content);
      if (clRightContent == null) {
        id = R.id.cl_right_content;
        break missingId;
      }

      ConstraintLayout contentCl = rootView.findViewById(R.id.content_cl);
      if (contentCl == null) {
        id = R.id.content_cl;
        break missingId;
      }

      NetworkImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      AvatarView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      SVGAImageView svgaBg = rootView.findViewById(R.id.svga_bg);
      if (svgaBg == null) {
        id = R.id.svga_bg;
        break missingId;
      }

      AutoMarqueeTextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a ConstraintLayout makes
      // the cast throw.
      return new HeadlineLuckyBoxBinding((ConstraintLayout) rootView, btnOpen, clLeftContent,
          clRightContent, contentCl, imageView, ivAvatar, svgaBg, tvDesc);
    }
    // The missing id is rendered as its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
