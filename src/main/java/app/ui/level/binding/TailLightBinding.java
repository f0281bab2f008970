/*
 * Binds the user_tail_light_layout layout, whose root is a FlexboxLayout, to sixteen typed fields.
 * These include image views loaded over the network, an SVGAImageView, and a UserLevelView.
 * inflate creates the tree with a required parent argument and passes the root to bind. bind
 * resolves fifteen child ids in a fixed order and casts the root to FlexboxLayout. The first
 * missing id aborts with a NullPointerException carrying its resource name.
 */
package app.ui.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.export.R;
import com.calviren.misu.level.view.UserLevelView;

/**
 * A view Binding class for the user_tail_light_layout.xml layout.
 */
public final class TailLightBinding implements ViewBinding {
  /**
   * Typed as FlexboxLayout, unlike the ConstraintLayout roots of the other bindings; getRoot
   * returns this same object.
   */
  @NonNull
  public final FlexboxLayout rootView;

  /**
   * The ConstraintLayout found under cl_family.
   */
  @NonNull
  public final ConstraintLayout clFamily;

  @NonNull
  public final NetworkImageView customFamilyIv;

  @NonNull
  public final ImageView genderIv;

  /**
   * Filled from iv_svip_level through the local svipLevelIv; the field name does not match the
   * local.
   */
  @NonNull
  public final NetworkImageView ivSvipLevel;

  @NonNull
  public final AppCompatImageView taillightIv;

  /**
   * Filled from iv_vip_level through the local vipLevelIv.
   */
  @NonNull
  public final SVGAImageView ivVipLevel;

  /**
   * A UserLevelView found under level_view.
   */
  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final ImageView newbieIv;

  @NonNull
  public final AppCompatTextView adminTv;

  @NonNull
  public final TextView familyTaillightTv;

  @NonNull
  public final AppCompatTextView gameTypeTv;

  @NonNull
  public final AppCompatTextView hostTv;

  @NonNull
  public final AppCompatTextView merchantTv;

  @NonNull
  public final AppCompatTextView ownerTv;

  @NonNull
  public final AppCompatImageView verifiedIv;

  /**
   * The constructor takes everything positionally. Eight parameters share the types
   * AppCompatTextView or AppCompatImageView, so reordering arguments would compile but bind the
   * wrong views. Keep this order in step with the call in bind.
   */
  public TailLightBinding(@NonNull FlexboxLayout rootView, @NonNull ConstraintLayout clFamily,
      @NonNull NetworkImageView customFamilyIv, @NonNull ImageView genderIv,
      @NonNull NetworkImageView ivSvipLevel, @NonNull AppCompatImageView taillightIv,
      @NonNull SVGAImageView ivVipLevel, @NonNull UserLevelView levelView,
      @NonNull ImageView newbieIv, @NonNull AppCompatTextView adminTv,
      @NonNull TextView familyTaillightTv, @NonNull AppCompatTextView gameTypeTv,
      @NonNull AppCompatTextView hostTv, @NonNull AppCompatTextView merchantTv,
      @NonNull AppCompatTextView ownerTv, @NonNull AppCompatImageView verifiedIv) {
    this.rootView = rootView;
    this.clFamily = clFamily;
    this.customFamilyIv = customFamilyIv;
    this.genderIv = genderIv;
    this.ivSvipLevel = ivSvipLevel;
    this.taillightIv = taillightIv;
    this.ivVipLevel = ivVipLevel;
    this.levelView = levelView;
    this.newbieIv = newbieIv;
    this.adminTv = adminTv;
    this.familyTaillightTv = familyTaillightTv;
    this.gameTypeTv = gameTypeTv;
    this.hostTv = hostTv;
    this.merchantTv = merchantTv;
    this.ownerTv = ownerTv;
    this.verifiedIv = verifiedIv;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TailLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The explicit addView runs for a true flag, and parent
    // must then not be null.
    View root = inflater.inflate(R.layout.user_tail_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TailLightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, from cl_family through verified_iv. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.cl_family;
      ConstraintLayout clFamily = rootView.findViewById(id);
      if (clFamily == null) {
        break missingId;
      }

      id = R.id.custom_family_iv;
      NetworkImageView customFamilyIv = rootView.findViewById(id);
      if (customFamilyIv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      // The local is named svipLevelIv while the field is ivSvipLevel; the value reaches the field
      // through the fifth constructor argument.
      id = R.id.iv_svip_level;
      NetworkImageView svipLevelIv = rootView.findViewById(id);
      if (svipLevelIv == null) {
        break missingId;
      }

      id = R.id.iv_taillight;
      AppCompatImageView taillightIv = rootView.findViewById(id);
      if (taillightIv == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      SVGAImageView vipLevelIv = rootView.findViewById(id);
      if (vipLevelIv == null) {
        break missingId;
      }

      // A view of any other class under level_view would fail the assignment with
      // ClassCastException rather than reach the null check.
      id = R.id.level_view;
      UserLevelView levelView = rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.newbie_iv;
      ImageView newbieIv = rootView.findViewById(id);
      if (newbieIv == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      AppCompatTextView adminTv = rootView.findViewById(id);
      if (adminTv == null) {
        break missingId;
      }

      id = R.id.tv_family_taillight;
      TextView familyTaillightTv = rootView.findViewById(id);
      if (familyTaillightTv == null) {
        break missingId;
      }

      id = R.id.tv_game_type;
      AppCompatTextView gameTypeTv = rootView.findViewById(id);
      if (gameTypeTv == null) {
        break missingId;
      }

      id = R.id.tv_host;
      AppCompatTextView hostTv = rootView.findViewById(id);
      if (hostTv == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      AppCompatTextView merchantTv = rootView.findViewById(id);
      if (merchantTv == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      AppCompatTextView ownerTv = rootView.findViewById(id);
      if (ownerTv == null) {
        break missingId;
      }

      id = R.id.verified_iv;
      AppCompatImageView verifiedIv = rootView.findViewById(id);
      if (verifiedIv == null) {
        break missingId;
      }

      // The FlexboxLayout cast runs last, so a root of another type passes every child lookup and
      // then fails here.
      return new TailLightBinding((FlexboxLayout) rootView, clFamily, customFamilyIv, genderIv,
          svipLevelIv, taillightIv, vipLevelIv, levelView, newbieIv, adminTv, familyTaillightTv,
          gameTypeTv, hostTv, merchantTv, ownerTv, verifiedIv);
    }
    // Example: if every id up to tv_game_type is found but tv_host is missing, id equals
    // R.id.tv_host and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
