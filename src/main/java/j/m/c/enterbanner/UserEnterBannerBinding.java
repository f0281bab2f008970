/*
 * Holds typed references to the views of the user enter banner layout, so callers can reach each
 * child without repeated lookups. inflate creates the layout from its resource and hands the root
 * to bind. bind looks up nine children by id and builds the holder only when all of them are
 * present. The fields are final and set once in the constructor, so a holder always refers to the
 * views of one inflated tree.
 */
package j.m.c.enterbanner;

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
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.welnonia.export.R;
import com.calviren.misu.level.verified.VerifiedView;
import com.calviren.misu.level.view.UserLevelView;

public final class UserEnterBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView ivSvipLevel;

  /**
   * Filled from the view with id iv_vip_left, so the field name and the layout id differ here.
   */
  @NonNull
  public final ImageView vipLeft;

  @NonNull
  public final SVGAImageView ivVipLevel;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final VerifiedView tvVerified;

  /**
   * Takes views that have already been found. bind is the path that checks each one is present
   * before calling this.
   */
  public UserEnterBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull NetworkImageView ivSvipLevel, @NonNull ImageView vipLeft,
      @NonNull SVGAImageView ivVipLevel, @NonNull UserLevelView levelView,
      @NonNull SVGAImageView svgaBg, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvName, @NonNull VerifiedView tvVerified) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivSvipLevel = ivSvipLevel;
    this.vipLeft = vipLeft;
    this.ivVipLevel = ivVipLevel;
    this.levelView = levelView;
    this.svgaBg = svgaBg;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEnterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand below. Inflating with attach set
    // to true would return the parent instead of the layout root, and bind needs the layout root
    // to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.welnonia_layout_user_enter_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEnterBannerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to that
    // id, so the error below can name it.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only the earliest absent
    // id is reported even if several are missing.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_svip_level;
      NetworkImageView ivSvipLevel = (NetworkImageView) rootView.findViewById(id);
      if (ivSvipLevel == null) {
        break missingId;
      }

      id = R.id.iv_vip_left;
      ImageView ivVipLeft = (ImageView) rootView.findViewById(id);
      if (ivVipLeft == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      SVGAImageView ivVipLevel = (SVGAImageView) rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = (UserLevelView) rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      SVGAImageView svgaBg = (SVGAImageView) rootView.findViewById(id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      VerifiedView tvVerified = (VerifiedView) rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new UserEnterBannerBinding((ConstraintLayout) rootView, avatar, ivSvipLevel, ivVipLeft,
          ivVipLevel, levelView, svgaBg, tvContent, tvName, tvVerified);
    }
    // Reached only through a break. For example, if svga_bg is absent, getResourceName turns its
    // id into a name of the form package:id/svga_bg, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
