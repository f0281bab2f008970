/*
 * Gives typed access to a reward layout: a confirm button, a reward image and four text views for
 * a congratulation line, a get-reward line, a description and a times count. bind takes an
 * inflated ConstraintLayout root and resolves the six children in a fixed order. It returns the
 * holder once all are present, or throws a NullPointerException naming the first id it could not
 * find. The fields are final, so one instance reflects one view tree for its lifetime.
 */
package app.gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.gift.R;

/**
 * Binding implementation.
 *
 */
public final class GiftRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivRewardImg;

  @NonNull
  public final AppCompatTextView tvCongratulations;

  @NonNull
  public final AppCompatTextView tvGetReward;

  @NonNull
  public final AppCompatTextView tvRewardDesc;

  @NonNull
  public final AppCompatTextView tvRewardTimes;

  public GiftRewardBinding(@NonNull ConstraintLayout root, @NonNull CommonButton btnConfirm,
      @NonNull AppCompatImageView ivRewardImg, @NonNull AppCompatTextView tvCongratulations,
      @NonNull AppCompatTextView tvGetReward, @NonNull AppCompatTextView tvRewardDesc,
      @NonNull AppCompatTextView tvRewardTimes) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.ivRewardImg = ivRewardImg;
    this.tvCongratulations = tvCongratulations;
    this.tvGetReward = tvGetReward;
    this.tvRewardDesc = tvRewardDesc;
    this.tvRewardTimes = tvRewardTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftRewardBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one exit path: each stores its id first and breaks on null. If the button
    // and image are found but tv_congratulations is not, for example, the message names
    // tv_congratulations and the remaining three views are never searched.
    missingId: {
      id = R.id.btn_confirm;
      CommonButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_reward_img;
      AppCompatImageView ivRewardImg = rootView.findViewById(id);
      if (ivRewardImg == null) {
        break missingId;
      }

      id = R.id.tv_congratulations;
      AppCompatTextView tvCongratulations = rootView.findViewById(id);
      if (tvCongratulations == null) {
        break missingId;
      }

      id = R.id.tv_get_reward;
      AppCompatTextView tvGetReward = rootView.findViewById(id);
      if (tvGetReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      AppCompatTextView tvRewardDesc = rootView.findViewById(id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_times;
      AppCompatTextView tvRewardTimes = rootView.findViewById(id);
      if (tvRewardTimes == null) {
        break missingId;
      }

      // Every child has been found by this point. The root is still cast to ConstraintLayout,
      // which throws if the layout uses another root type.
      return new GiftRewardBinding((ConstraintLayout) rootView, btnConfirm, ivRewardImg,
          tvCongratulations, tvGetReward, tvRewardDesc, tvRewardTimes);
    }
    // getResourceName resolves the integer id to its full resource name, so the exception text
    // reads "Missing required view with ID: " followed by a "package:id/entry" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
