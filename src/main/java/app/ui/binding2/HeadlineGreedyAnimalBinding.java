/*
 * Binds the headline_layout_greedy_animal_global_headline layout: a ConstraintLayout root with
 * nine children, among them a play image, an avatar, a right-side icon, an SVGA background and a
 * scrolling description. inflate creates the tree and passes it to bind. bind looks up each id in
 * order and throws a NullPointerException naming the first absent one, so a built binding holds
 * all ten views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.widget.AutoMarqueeTextView;
import com.calviren.misu.R;

public final class HeadlineGreedyAnimalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Here btn_play is typed ImageView, while HeadlineCommonBinding reads the same id as a text
   * view. Each binding only works with a layout whose view under btn_play matches its own declared
   * type.
   */
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final ConstraintLayout clRightContent;

  /**
   * The content_cl container, which the common headline binding has no field for.
   */
  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * ivRightIcon is a plain ImageView here, unlike the NetworkImageView of the same id in the
   * common headline binding.
   */
  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Stores the references unchecked. bind is the code path that ensures none is null.
   */
  public HeadlineGreedyAnimalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPlay, @NonNull ConstraintLayout clLeftContent,
      @NonNull ConstraintLayout clRightContent, @NonNull ConstraintLayout contentCl,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivRightIcon, @NonNull SVGAImageView svgaBg,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.clLeftContent = clLeftContent;
    this.clRightContent = clRightContent;
    this.contentCl = contentCl;
    this.ivAvatar = ivAvatar;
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
  public static HeadlineGreedyAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is handed to bind.
    // parent.addView runs only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.headline_layout_greedy_animal_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineGreedyAnimalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each failed lookup assigns its own id before breaking, so the exception names exactly the
    // first missing view. For example, a layout lacking content_cl stops there, leaving iv_avatar
    // and the later views unsearched.
    missingId: {
      // A view found under btn_play that is not an ImageView raises a ClassCastException at this
      // assignment instead of reaching the null check.
      ImageView btnPlay = rootView.findViewById(R.id.btn_play);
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

      ConstraintLayout contentCl = rootView.findViewById(R.id.content_cl);
      if (contentCl == null) {
        id = R.id.content_cl;
        break missingId;
      }

      AvatarView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      ImageView ivRightIcon = rootView.findViewById(R.id.iv_right_icon);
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
      return new HeadlineGreedyAnimalBinding((ConstraintLayout) rootView, btnPlay, clLeftContent,
          clRightContent, contentCl, ivAvatar, ivRightIcon, svgaBg, tvDesc, tvName);
    }
    // The numeric id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
