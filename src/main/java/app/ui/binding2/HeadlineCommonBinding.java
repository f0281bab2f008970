/*
 * Binds the headline_layout_common_global_headline layout: a ConstraintLayout root with nine child
 * views, including an avatar, a flag image, an animated SVGA background, a scrolling description,
 * a name and a play control. inflate builds the tree and hands it to bind. bind resolves each view
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find. A
 * returned binding therefore has every field non-null.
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

public final class HeadlineCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Although named as a button, the view under btn_play is typed AppCompatTextView here. Another
   * headline binding reads the same id as an ImageView, so each binding depends on its own layout.
   */
  @NonNull
  public final AppCompatTextView btnPlay;

  /**
   * clLeftContent and clRightContent are nested ConstraintLayouts under the ids cl_left_content
   * and cl_right_content.
   */
  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final ConstraintLayout clRightContent;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  @NonNull
  public final NetworkImageView ivRightIcon;

  /**
   * An SVGAImageView under the svga_bg id. This binding only holds the reference and loads no
   * animation itself.
   */
  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Assigns the ten references without checks. Only bind verifies that they exist.
   */
  public HeadlineCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
      @NonNull ConstraintLayout clRightContent, @NonNull AvatarView ivAvatar,
      @NonNull NetworkImageView ivNationalFlag, @NonNull NetworkImageView ivRightIcon,
      @NonNull SVGAImageView svgaBg, @NonNull AutoMarqueeTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.clLeftContent = clLeftContent;
    this.clRightContent = clRightContent;
    this.ivAvatar = ivAvatar;
    this.ivNationalFlag = ivNationalFlag;
    this.ivRightIcon = ivRightIcon;
    this.svgaBg = svgaBg;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The view is added to
    // parent only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.headline_layout_common_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first null, with id set just before each break.
    // For example, if btn_play, cl_left_content and cl_right_content resolve but iv_avatar does
    // not, id is R.id.iv_avatar and the later views are never searched.
    missingId: {
      // findViewById casts its result to the declared type, so a view under btn_play of an
      // incompatible class throws a ClassCastException rather than producing a null.
      AppCompatTextView btnPlay = rootView.findViewById(R.id.btn_play);
      if (btnPlay == null) {
        id = R.id.btn_play;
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

      AvatarView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      NetworkImageView ivNationalFlag = rootView.findViewById(R.id.iv_national_flag);
      if (ivNationalFlag == null) {
        id = R.id.iv_national_flag;
        break missingId;
      }

      NetworkImageView ivRightIcon = rootView.findViewById(R.id.iv_right_icon);
      if (ivRightIcon == null) {
        id = R.id.iv_right_icon;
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

      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a ConstraintLayout for the
      // cast to hold.
      return new HeadlineCommonBinding((ConstraintLayout) rootView, btnPlay, clLeftContent,
          clRightContent, ivAvatar, ivNationalFlag, ivRightIcon, svgaBg, tvDesc, tvName);
    }
    // The id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
