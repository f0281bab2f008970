/*
 * Maps a diamond balance view tree onto typed fields: a balance container, coin and FAQ images, a
 * diamond list, count and FAQ title texts, and a FAQ tap area. bind is the only entry point, so
 * the root view comes from the caller and must be a ConstraintLayout. It searches for the seven
 * ids one after another and either returns the filled holder or throws, naming the first id that
 * has no view.
 */
package wallet.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.wallet.R;

public final class DiamondBalanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDiamondBalance;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final RecyclerView rvDiamondList;

  @NonNull
  public final AppCompatTextView tvDiamondCount;

  @NonNull
  public final AppCompatTextView tvFaqTitle;

  /**
   * Held as a plain View, so any view type with id view_faq_click_area satisfies the lookup.
   */
  @NonNull
  public final View viewFaqClickArea;

  public DiamondBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDiamondBalance, @NonNull ImageView ivCoin,
      @NonNull ImageView ivFaq, @NonNull RecyclerView rvDiamondList,
      @NonNull AppCompatTextView tvDiamondCount, @NonNull AppCompatTextView tvFaqTitle,
      @NonNull View viewFaqClickArea) {
    this.rootView = rootView;
    this.clDiamondBalance = clDiamondBalance;
    this.ivCoin = ivCoin;
    this.ivFaq = ivFaq;
    this.rvDiamondList = rvDiamondList;
    this.tvDiamondCount = tvDiamondCount;
    this.tvFaqTitle = tvFaqTitle;
    this.viewFaqClickArea = viewFaqClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondBalanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Id order is cl_diamond_balance, iv_coin, iv_faq, rv_diamond_list, tv_diamond_count,
    // tv_faq_title, view_faq_click_area. If iv_faq and tv_faq_title are both absent, iv_faq is
    // reported because it is checked third.
    missingId: {
      id = R.id.cl_diamond_balance;
      // findViewById returns the caller's expected type unchecked, so a view found under this id
      // but of another type fails here with ClassCastException rather than reaching the
      // missing-view branch.
      ConstraintLayout clDiamondBalance = rootView.findViewById(id);
      if (clDiamondBalance == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      ImageView ivFaq = rootView.findViewById(id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.rv_diamond_list;
      RecyclerView rvDiamondList = rootView.findViewById(id);
      if (rvDiamondList == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      AppCompatTextView tvDiamondCount = rootView.findViewById(id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      AppCompatTextView tvFaqTitle = rootView.findViewById(id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      id = R.id.view_faq_click_area;
      View viewFaqClickArea = rootView.findViewById(id);
      if (viewFaqClickArea == null) {
        break missingId;
      }

      return new DiamondBalanceBinding((ConstraintLayout) rootView, clDiamondBalance, ivCoin, ivFaq,
          rvDiamondList, tvDiamondCount, tvFaqTitle, viewFaqClickArea);
    }
    // getResourceName turns the stored id into its package-qualified name, in the form
    // package:id/name, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
