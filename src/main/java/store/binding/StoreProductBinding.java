/*
 * Wraps an inflated ConstraintLayout root and exposes seven children: a CommonButton, a nested
 * ConstraintLayout, an AvatarView, an ImageView, an SVGAImageView and two AppCompatTextViews. bind
 * looks them up by ID in declaration order and builds the binding, or throws naming the first ID
 * it could not find. No inflate is offered, so the root comes from the caller.
 */
package store.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.store.R;

/**
 * 头像框预览
 */
public final class StoreProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnBuy;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SVGAImageView svgaFrame;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  /**
   * Assigns the views unchecked; bind calls this only once every lookup has returned non-null.
   */
  public StoreProductBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnBuy,
      @NonNull ConstraintLayout clTop, @NonNull AvatarView ivAvatar, @NonNull ImageView ivClose,
      @NonNull SVGAImageView svgaFrame, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.svgaFrame = svgaFrame;
    this.tvPrice = tvPrice;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_buy;
      CommonButton btnBuy = (CommonButton) rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      // clTop is a second ConstraintLayout found inside the root, separate from rootView. A layout
      // whose cl_top is another class fails this cast.
      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // An SVGAImageView is required under svga_frame; a view of an unrelated class there would
      // throw ClassCastException.
      id = R.id.svga_frame;
      SVGAImageView svgaFrame = (SVGAImageView) rootView.findViewById(id);
      if (svgaFrame == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all seven lookups.
      return new StoreProductBinding((ConstraintLayout) rootView, btnBuy, clTop, ivAvatar, ivClose,
          svgaFrame, tvPrice, tvRemainTime);
    }
    // An ID unknown to these resources would make getResourceName throw, replacing the
    // missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
