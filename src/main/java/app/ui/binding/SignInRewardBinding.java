/*
 * Gives typed access to the views of a sign-in reward layout rooted at a ConstraintLayout. These
 * are the coin area, the reward image with its masks and count, the ribbon, the sign-in button
 * with its check mark, and the title and content texts. bind makes fifteen lookups under the given
 * root in a fixed order and builds the instance only when every one succeeds. A missing view stops
 * the scan and is named in a NullPointerException. The constructor only stores the sixteen
 * references, and getRoot returns the root that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.operation.R;

public final class SignInRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout coinCl;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final ConstraintLayout regardCl;

  /**
   * Typed as NetworkImageView, so bind's cast needs reward_iv to be declared with that class in
   * the layout.
   */
  @NonNull
  public final NetworkImageView rewardIv;

  @NonNull
  public final ConstraintLayout rewardMaskCl;

  @NonNull
  public final ConstraintLayout rewardNumMaskCl;

  @NonNull
  public final TextView rewardNumTv;

  /**
   * Typed as ConstraintLayout, and bind casts the ribbon_iv view to that class, so it is a
   * container here despite its suffix.
   */
  @NonNull
  public final ConstraintLayout ribbonIv;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final ImageView signInCheckIv;

  @NonNull
  public final TextView signInContent;

  @NonNull
  public final TextView signInTitle;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * Takes the root plus fifteen children in the same order that bind resolves them, and performs
   * no checks of its own.
   */
  public SignInRewardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout coinCl,
      @NonNull ImageView coinIv, @NonNull TextView coinTv, @NonNull ConstraintLayout contentCl,
      @NonNull ConstraintLayout regardCl, @NonNull NetworkImageView rewardIv,
      @NonNull ConstraintLayout rewardMaskCl, @NonNull ConstraintLayout rewardNumMaskCl,
      @NonNull TextView rewardNumTv, @NonNull ConstraintLayout ribbonIv,
      @NonNull TextView signInBtn, @NonNull ImageView signInCheckIv,
      @NonNull TextView signInContent, @NonNull TextView signInTitle,
      @NonNull ConstraintLayout titleCl) {
    this.root = root;
    this.coinCl = coinCl;
    this.coinIv = coinIv;
    this.coinTv = coinTv;
    this.contentCl = contentCl;
    this.regardCl = regardCl;
    this.rewardIv = rewardIv;
    this.rewardMaskCl = rewardMaskCl;
    this.rewardNumMaskCl = rewardNumMaskCl;
    this.rewardNumTv = rewardNumTv;
    this.ribbonIv = ribbonIv;
    this.signInBtn = signInBtn;
    this.signInCheckIv = signInCheckIv;
    this.signInContent = signInContent;
    this.signInTitle = signInTitle;
    this.titleCl = titleCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Requires that rootView and each of the fifteen children have the types cast below. Any
   * mismatch throws ClassCastException, while an absent child throws the NullPointerException
   * below.
   */
  @NonNull
  public static SignInRewardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the failure path can report the exact view that was
    // absent.
    int id;
    // The label and the local String below share the name missingId without conflict, because Java
    // keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.coin_cl;
      ConstraintLayout coinCl = (ConstraintLayout) rootView.findViewById(id);
      if (coinCl == null) {
        break missingId;
      }

      id = R.id.coin_iv;
      ImageView coinIv = (ImageView) rootView.findViewById(id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = (TextView) rootView.findViewById(id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = (ConstraintLayout) rootView.findViewById(id);
      if (contentCl == null) {
        break missingId;
      }

      // regard_cl is a separate id from reward_iv and the mask containers, so each must exist on
      // its own for binding to pass.
      id = R.id.regard_cl;
      ConstraintLayout regardCl = (ConstraintLayout) rootView.findViewById(id);
      if (regardCl == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      NetworkImageView rewardIv = (NetworkImageView) rootView.findViewById(id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.reward_mask_cl;
      ConstraintLayout rewardMaskCl = (ConstraintLayout) rootView.findViewById(id);
      if (rewardMaskCl == null) {
        break missingId;
      }

      id = R.id.reward_num_mask_cl;
      ConstraintLayout rewardNumMaskCl = (ConstraintLayout) rootView.findViewById(id);
      if (rewardNumMaskCl == null) {
        break missingId;
      }

      id = R.id.reward_num_tv;
      TextView rewardNumTv = (TextView) rootView.findViewById(id);
      if (rewardNumTv == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, not an image class, matching the field's declared type.
      id = R.id.ribbon_iv;
      ConstraintLayout ribbonIv = (ConstraintLayout) rootView.findViewById(id);
      if (ribbonIv == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView signInBtn = (TextView) rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_check_iv;
      ImageView signInCheckIv = (ImageView) rootView.findViewById(id);
      if (signInCheckIv == null) {
        break missingId;
      }

      id = R.id.sign_in_content;
      TextView signInContent = (TextView) rootView.findViewById(id);
      if (signInContent == null) {
        break missingId;
      }

      id = R.id.sign_in_title;
      TextView signInTitle = (TextView) rootView.findViewById(id);
      if (signInTitle == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = (ConstraintLayout) rootView.findViewById(id);
      if (titleCl == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast happens last, so a
      // wrong root type is noticed only after every child is found.
      return new SignInRewardBinding((ConstraintLayout) rootView, coinCl, coinIv, coinTv, contentCl,
          regardCl, rewardIv, rewardMaskCl, rewardNumMaskCl, rewardNumTv, ribbonIv, signInBtn,
          signInCheckIv, signInContent, signInTitle, titleCl);
    }
    // For example, if coin_iv is missing, coin_cl is found, then id is set to coin_iv and its null
    // result breaks here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
