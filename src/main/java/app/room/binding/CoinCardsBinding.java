/*
 * Binds the views of the coin-cards layout to typed fields so callers can reach them directly.
 * Only bind is offered, so the caller must inflate the layout first and pass in its root. bind
 * looks up seventeen child ids in a fixed order and stops at the first one missing, throwing with
 * that id's resource name. Otherwise it passes all seventeen views, together with the root, to the
 * constructor. getRoot returns that same root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.RectangleLayout;
import com.calviren.frame.commonui.widget.ShadowConstraintLayout;
import com.calviren.misu.room.R;

public final class CoinCardsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. Every other field is looked up beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The elementary, intermediate and master tiers share one shape: a card container, a
   * ShadowConstraintLayout, an image and a text view. A new tier needs its field, its constructor
   * parameter and its lookup in bind added together.
   */
  @NonNull
  public final ConstraintLayout cardElementary;

  @NonNull
  public final ConstraintLayout cardIntermediate;

  @NonNull
  public final ConstraintLayout cardMaster;

  @NonNull
  public final RectangleLayout clDesc;

  @NonNull
  public final ShadowConstraintLayout clElementaryCoin;

  @NonNull
  public final ShadowConstraintLayout clIntermediateCoin;

  @NonNull
  public final ShadowConstraintLayout clMasterCoin;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivElementary;

  @NonNull
  public final AppCompatImageView ivIntermediate;

  @NonNull
  public final AppCompatImageView ivMaster;

  /**
   * ivStar and ivClose stand outside the tier groups, but bind requires them just the same.
   */
  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatTextView tvElementaryCoin;

  /**
   * tvFlow is a ConstraintLayout Flow helper, which positions the views it references. It is still
   * found by id and required like any other view.
   */
  @NonNull
  public final Flow tvFlow;

  @NonNull
  public final AppCompatTextView tvIntermediateCoin;

  @NonNull
  public final AppCompatTextView tvMasterCoin;

  @NonNull
  public final AppCompatTextView tvTitleCoin;

  /**
   * Parameter order matches the field order and bind's call. Many parameters share a type, so
   * swapping two of the same type would still compile and quietly wire the wrong views to the
   * fields.
   */
  public CoinCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardElementary, @NonNull ConstraintLayout cardIntermediate,
      @NonNull ConstraintLayout cardMaster, @NonNull RectangleLayout clDesc,
      @NonNull ShadowConstraintLayout clElementaryCoin,
      @NonNull ShadowConstraintLayout clIntermediateCoin,
      @NonNull ShadowConstraintLayout clMasterCoin, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivElementary, @NonNull AppCompatImageView ivIntermediate,
      @NonNull AppCompatImageView ivMaster, @NonNull AppCompatImageView ivStar,
      @NonNull AppCompatTextView tvElementaryCoin, @NonNull Flow tvFlow,
      @NonNull AppCompatTextView tvIntermediateCoin, @NonNull AppCompatTextView tvMasterCoin,
      @NonNull AppCompatTextView tvTitleCoin) {
    this.rootView = rootView;
    this.cardElementary = cardElementary;
    this.cardIntermediate = cardIntermediate;
    this.cardMaster = cardMaster;
    this.clDesc = clDesc;
    this.clElementaryCoin = clElementaryCoin;
    this.clIntermediateCoin = clIntermediateCoin;
    this.clMasterCoin = clMasterCoin;
    this.ivClose = ivClose;
    this.ivElementary = ivElementary;
    this.ivIntermediate = ivIntermediate;
    this.ivMaster = ivMaster;
    this.ivStar = ivStar;
    this.tvElementaryCoin = tvElementaryCoin;
    this.tvFlow = tvFlow;
    this.tvIntermediateCoin = tvIntermediateCoin;
    this.tvMasterCoin = tvMasterCoin;
    this.tvTitleCoin = tvTitleCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinCardsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so the error path after the block can report the exact
    // view that failed.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if both card_master and iv_star are absent, only card_master is named, because it
      // is checked first.
      id = R.id.card_elementary;
      ConstraintLayout cardElementary = rootView.findViewById(id);
      if (cardElementary == null) {
        break missingId;
      }

      id = R.id.card_intermediate;
      ConstraintLayout cardIntermediate = rootView.findViewById(id);
      if (cardIntermediate == null) {
        break missingId;
      }

      id = R.id.card_master;
      ConstraintLayout cardMaster = rootView.findViewById(id);
      if (cardMaster == null) {
        break missingId;
      }

      id = R.id.cl_desc;
      RectangleLayout clDesc = rootView.findViewById(id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.cl_elementary_coin;
      ShadowConstraintLayout clElementaryCoin = rootView.findViewById(id);
      if (clElementaryCoin == null) {
        break missingId;
      }

      id = R.id.cl_intermediate_coin;
      ShadowConstraintLayout clIntermediateCoin = rootView.findViewById(id);
      if (clIntermediateCoin == null) {
        break missingId;
      }

      id = R.id.cl_master_coin;
      ShadowConstraintLayout clMasterCoin = rootView.findViewById(id);
      if (clMasterCoin == null) {
        break missingId;
      }

      // The lookup is limited to rootView's subtree. Other layouts also use iv_close, and those
      // views never clash with this one.
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_elementary;
      AppCompatImageView ivElementary = rootView.findViewById(id);
      if (ivElementary == null) {
        break missingId;
      }

      id = R.id.iv_intermediate;
      AppCompatImageView ivIntermediate = rootView.findViewById(id);
      if (ivIntermediate == null) {
        break missingId;
      }

      id = R.id.iv_master;
      AppCompatImageView ivMaster = rootView.findViewById(id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.iv_star;
      AppCompatImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_elementary_coin;
      AppCompatTextView tvElementaryCoin = rootView.findViewById(id);
      if (tvElementaryCoin == null) {
        break missingId;
      }

      // A Flow helper is found through findViewById like a normal view, so a layout that drops the
      // helper breaks bind here.
      id = R.id.tv_flow;
      Flow tvFlow = rootView.findViewById(id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tv_intermediate_coin;
      AppCompatTextView tvIntermediateCoin = rootView.findViewById(id);
      if (tvIntermediateCoin == null) {
        break missingId;
      }

      id = R.id.tv_master_coin;
      AppCompatTextView tvMasterCoin = rootView.findViewById(id);
      if (tvMasterCoin == null) {
        break missingId;
      }

      id = R.id.tv_title_coin;
      AppCompatTextView tvTitleCoin = rootView.findViewById(id);
      if (tvTitleCoin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It only runs
      // once all seventeen lookups have succeeded.
      return new CoinCardsBinding((ConstraintLayout) rootView, cardElementary, cardIntermediate,
          cardMaster, clDesc, clElementaryCoin, clIntermediateCoin, clMasterCoin, ivClose,
          ivElementary, ivIntermediate, ivMaster, ivStar, tvElementaryCoin, tvFlow,
          tvIntermediateCoin, tvMasterCoin, tvTitleCoin);
    }
    // The resource name includes package, type and entry. For example, a missing tv_title_coin
    // produces a message ending in that fully qualified id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
