/*
 * Wraps the open-red-packet layout's views: two text buttons, two ConstraintLayout content groups,
 * an avatar, a completion background, an SVGAImageView background and five text views. Only bind
 * is offered, so the caller inflates the layout itself and passes its root. bind resolves twelve
 * IDs in a fixed order and builds the binding, or throws NullPointerException naming the first
 * absent ID.
 */
package app.game.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.game.R;

public final class RedPacketOpenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnClose and btnOpen are AppCompatTextView rather than Button; callers attach click listeners
   * through these fields.
   */
  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatTextView btnOpen;

  /**
   * clGrabCompleteContent and clGrabContent are separate groups, and the binding sets no
   * visibility on either, so which one shows is up to the caller.
   */
  @NonNull
  public final ConstraintLayout clGrabCompleteContent;

  @NonNull
  public final ConstraintLayout clGrabContent;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivGrabCompleteBg;

  /**
   * Bound from R.id.svga_bg; the binding only locates the view and neither loads nor starts an
   * animation.
   */
  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final AppCompatTextView tvCheckStatus;

  @NonNull
  public final AppCompatTextView tvFinishCheckStatus;

  @NonNull
  public final AppCompatTextView tvFinishDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSendDesc;

  /**
   * Stores the root and its twelve children with no checks.
   */
  public RedPacketOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnClose, @NonNull AppCompatTextView btnOpen,
      @NonNull ConstraintLayout clGrabCompleteContent, @NonNull ConstraintLayout clGrabContent,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivGrabCompleteBg,
      @NonNull SVGAImageView svgaBg, @NonNull AppCompatTextView tvCheckStatus,
      @NonNull AppCompatTextView tvFinishCheckStatus, @NonNull AppCompatTextView tvFinishDesc,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSendDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.clGrabCompleteContent = clGrabCompleteContent;
    this.clGrabContent = clGrabContent;
    this.ivAvatar = ivAvatar;
    this.ivGrabCompleteBg = ivGrabCompleteBg;
    this.svgaBg = svgaBg;
    this.tvCheckStatus = tvCheckStatus;
    this.tvFinishCheckStatus = tvFinishCheckStatus;
    this.tvFinishDesc = tvFinishDesc;
    this.tvName = tvName;
    this.tvSendDesc = tvSendDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketOpenBinding bind(@NonNull View rootView) {
    // findViewById is generic, so a found view must also match the local's declared type. For
    // example, btn_close is a text view here; if the layout held an ImageView under it, the
    // assignment would throw ClassCastException instead of reaching the NullPointerException
    // below.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open;
      AppCompatTextView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.cl_grab_complete_content;
      ConstraintLayout clGrabCompleteContent = rootView.findViewById(id);
      if (clGrabCompleteContent == null) {
        break missingId;
      }

      id = R.id.cl_grab_content;
      ConstraintLayout clGrabContent = rootView.findViewById(id);
      if (clGrabContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_grab_complete_bg;
      ImageView ivGrabCompleteBg = rootView.findViewById(id);
      if (ivGrabCompleteBg == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      SVGAImageView svgaBg = rootView.findViewById(id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_check_status;
      AppCompatTextView tvCheckStatus = rootView.findViewById(id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tv_finish_check_status;
      AppCompatTextView tvFinishCheckStatus = rootView.findViewById(id);
      if (tvFinishCheckStatus == null) {
        break missingId;
      }

      id = R.id.tv_finish_desc;
      AppCompatTextView tvFinishDesc = rootView.findViewById(id);
      if (tvFinishDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_send_desc;
      AppCompatTextView tvSendDesc = rootView.findViewById(id);
      if (tvSendDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type fails here after every
      // child was found.
      return new RedPacketOpenBinding((ConstraintLayout) rootView, btnClose, btnOpen,
          clGrabCompleteContent, clGrabContent, ivAvatar, ivGrabCompleteBg, svgaBg, tvCheckStatus,
          tvFinishCheckStatus, tvFinishDesc, tvName, tvSendDesc);
    }
    // Reached only through a break, so id is the first ID in the order above whose view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
