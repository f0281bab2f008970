/*
 * Holds the roulette game's views, including three included sub-layouts that get their own
 * bindings. bind walks twenty-three IDs in order. For bet_btn_layout, weed_out_layout and
 * win_rate_layout it passes the found view to the matching nested bind and keeps the nested
 * binding; every other ID is kept as the view itself. The first absent ID stops the walk with a
 * NullPointerException naming it, and a complete set yields a binding rooted at the given
 * ConstraintLayout.
 */
package app.game.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CircleView;
import com.calviren.frame.commonui.widget.roulette.RouletteView;
import com.calviren.misu.game.R;

/**
 * The twenty-three final fields match the constructor parameters one to one; three of them hold
 * bindings rather than views.
 */
public final class RouletteGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the BetButtonsBinding built from the view under R.id.bet_btn_layout, so the views inside
   * that part are reached through that binding's fields.
   */
  @NonNull
  public final BetButtonsBinding betBtnLayout;

  @NonNull
  public final ImageView btnCollapse;

  @NonNull
  public final ImageView btnRules;

  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final ConstraintLayout clRouletteContent;

  @NonNull
  public final ConstraintLayout clRoulettePanel;

  @NonNull
  public final FrameLayout flRouletteAddBet;

  @NonNull
  public final ImageView ivRouletteIndicator;

  @NonNull
  public final ImageView ivRouletteLight1;

  @NonNull
  public final ImageView ivRouletteLight2;

  @NonNull
  public final ImageView ivRouletteTitle;

  @NonNull
  public final LinearLayoutCompat llJackpot;

  @NonNull
  public final CircleView panelMask;

  /**
   * Bound from R.id.roulette_view, although the field is just roulette.
   */
  @NonNull
  public final RouletteView roulette;

  @NonNull
  public final AppCompatTextView tvBetTime;

  @NonNull
  public final AppCompatTextView tvCenterCountDown;

  @NonNull
  public final AppCompatTextView tvChooseBetAmount;

  /**
   * Typed ImageView, like the local it is read into in bind; the view under
   * R.id.tv_default_roulette_indicator has to be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDefaultRouletteIndicator;

  @NonNull
  public final AppCompatTextView tvJackpotNum;

  @NonNull
  public final AppCompatTextView tvJoinedPeople;

  @NonNull
  public final AppCompatTextView tvRouletteIndicator;

  /**
   * weedOutLayout and winRateLayout hold the WeedOutItemBinding and RouletteWinRateBinding built
   * from the views under weed_out_layout and win_rate_layout.
   */
  @NonNull
  public final WeedOutItemBinding weedOutLayout;

  @NonNull
  public final RouletteWinRateBinding winRateLayout;

  /**
   * For the three included parts the constructor takes bindings rather than views, so those must
   * be bound first; bind does this before calling it.
   */
  public RouletteGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetButtonsBinding betBtnLayout, @NonNull ImageView btnCollapse,
      @NonNull ImageView btnRules, @NonNull ConstraintLayout clIndicator,
      @NonNull ConstraintLayout clRouletteContent, @NonNull ConstraintLayout clRoulettePanel,
      @NonNull FrameLayout flRouletteAddBet, @NonNull ImageView ivRouletteIndicator,
      @NonNull ImageView ivRouletteLight1, @NonNull ImageView ivRouletteLight2,
      @NonNull ImageView ivRouletteTitle, @NonNull LinearLayoutCompat llJackpot,
      @NonNull CircleView panelMask, @NonNull RouletteView roulette,
      @NonNull AppCompatTextView tvBetTime, @NonNull AppCompatTextView tvCenterCountDown,
      @NonNull AppCompatTextView tvChooseBetAmount,
      @NonNull ImageView tvDefaultRouletteIndicator, @NonNull AppCompatTextView tvJackpotNum,
      @NonNull AppCompatTextView tvJoinedPeople, @NonNull AppCompatTextView tvRouletteIndicator,
      @NonNull WeedOutItemBinding weedOutLayout, @NonNull RouletteWinRateBinding winRateLayout) {
    this.rootView = rootView;
    this.betBtnLayout = betBtnLayout;
    this.btnCollapse = btnCollapse;
    this.btnRules = btnRules;
    this.clIndicator = clIndicator;
    this.clRouletteContent = clRouletteContent;
    this.clRoulettePanel = clRoulettePanel;
    this.flRouletteAddBet = flRouletteAddBet;
    this.ivRouletteIndicator = ivRouletteIndicator;
    this.ivRouletteLight1 = ivRouletteLight1;
    this.ivRouletteLight2 = ivRouletteLight2;
    this.ivRouletteTitle = ivRouletteTitle;
    this.llJackpot = llJackpot;
    this.panelMask = panelMask;
    this.roulette = roulette;
    this.tvBetTime = tvBetTime;
    this.tvCenterCountDown = tvCenterCountDown;
    this.tvChooseBetAmount = tvChooseBetAmount;
    this.tvDefaultRouletteIndicator = tvDefaultRouletteIndicator;
    this.tvJackpotNum = tvJackpotNum;
    this.tvJoinedPeople = tvJoinedPeople;
    this.tvRouletteIndicator = tvRouletteIndicator;
    this.weedOutLayout = weedOutLayout;
    this.winRateLayout = winRateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteGameBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup so the error path can name it; the nested bind
    // calls do not change this local.
    int id;
    missingId: {
      id = R.id.bet_btn_layout;
      // Read as a plain View because only the nested binding built from it is kept.
      View betBtnLayout = rootView.findViewById(id);
      if (betBtnLayout == null) {
        break missingId;
      }
      // The nested bind runs before any later ID is looked up, so if it throws, that exception
      // leaves bind here, ahead of any check of btn_collapse and the IDs after it.
      BetButtonsBinding binding_betBtnLayout = BetButtonsBinding.bind(betBtnLayout);

      id = R.id.btn_collapse;
      ImageView btnCollapse = rootView.findViewById(id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      ImageView btnRules = rootView.findViewById(id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.cl_indicator;
      ConstraintLayout clIndicator = rootView.findViewById(id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.cl_roulette_content;
      ConstraintLayout clRouletteContent = rootView.findViewById(id);
      if (clRouletteContent == null) {
        break missingId;
      }

      id = R.id.cl_roulette_panel;
      ConstraintLayout clRoulettePanel = rootView.findViewById(id);
      if (clRoulettePanel == null) {
        break missingId;
      }

      id = R.id.fl_roulette_add_bet;
      FrameLayout flRouletteAddBet = rootView.findViewById(id);
      if (flRouletteAddBet == null) {
        break missingId;
      }

      id = R.id.iv_roulette_indicator;
      ImageView ivRouletteIndicator = rootView.findViewById(id);
      if (ivRouletteIndicator == null) {
        break missingId;
      }

      id = R.id.iv_roulette_light1;
      ImageView ivRouletteLight1 = rootView.findViewById(id);
      if (ivRouletteLight1 == null) {
        break missingId;
      }

      id = R.id.iv_roulette_light2;
      ImageView ivRouletteLight2 = rootView.findViewById(id);
      if (ivRouletteLight2 == null) {
        break missingId;
      }

      id = R.id.iv_roulette_title;
      ImageView ivRouletteTitle = rootView.findViewById(id);
      if (ivRouletteTitle == null) {
        break missingId;
      }

      id = R.id.ll_jackpot;
      LinearLayoutCompat llJackpot = rootView.findViewById(id);
      if (llJackpot == null) {
        break missingId;
      }

      id = R.id.panel_mask;
      CircleView panelMask = rootView.findViewById(id);
      if (panelMask == null) {
        break missingId;
      }

      // The ID is roulette_view while the field and local are named roulette.
      id = R.id.roulette_view;
      RouletteView roulette = rootView.findViewById(id);
      if (roulette == null) {
        break missingId;
      }

      id = R.id.tv_bet_time;
      AppCompatTextView tvBetTime = rootView.findViewById(id);
      if (tvBetTime == null) {
        break missingId;
      }

      id = R.id.tv_center_count_down;
      AppCompatTextView tvCenterCountDown = rootView.findViewById(id);
      if (tvCenterCountDown == null) {
        break missingId;
      }

      id = R.id.tv_choose_bet_amount;
      AppCompatTextView tvChooseBetAmount = rootView.findViewById(id);
      if (tvChooseBetAmount == null) {
        break missingId;
      }

      id = R.id.tv_default_roulette_indicator;
      // Read as an ImageView although the ID begins with tv_; a view of another type here would
      // fail the implicit cast.
      ImageView tvDefaultRouletteIndicator = rootView.findViewById(id);
      if (tvDefaultRouletteIndicator == null) {
        break missingId;
      }

      id = R.id.tv_jackpot_num;
      AppCompatTextView tvJackpotNum = rootView.findViewById(id);
      if (tvJackpotNum == null) {
        break missingId;
      }

      id = R.id.tv_joined_people;
      AppCompatTextView tvJoinedPeople = rootView.findViewById(id);
      if (tvJoinedPeople == null) {
        break missingId;
      }

      id = R.id.tv_roulette_indicator;
      AppCompatTextView tvRouletteIndicator = rootView.findViewById(id);
      if (tvRouletteIndicator == null) {
        break missingId;
      }

      id = R.id.weed_out_layout;
      View weedOutLayout = rootView.findViewById(id);
      if (weedOutLayout == null) {
        break missingId;
      }
      // Same pattern as bet_btn_layout: the nested binding is kept, not the raw view.
      WeedOutItemBinding binding_weedOutLayout = WeedOutItemBinding.bind(weedOutLayout);

      id = R.id.win_rate_layout;
      View winRateLayout = rootView.findViewById(id);
      if (winRateLayout == null) {
        break missingId;
      }
      RouletteWinRateBinding binding_winRateLayout = RouletteWinRateBinding.bind(winRateLayout);

      // The root is cast to ConstraintLayout, and the nested bindings are passed in place of their
      // views, in the constructor's parameter order.
      return new RouletteGameBinding((ConstraintLayout) rootView, binding_betBtnLayout, btnCollapse,
          btnRules, clIndicator, clRouletteContent, clRoulettePanel, flRouletteAddBet,
          ivRouletteIndicator, ivRouletteLight1, ivRouletteLight2, ivRouletteTitle, llJackpot,
          panelMask, roulette, tvBetTime, tvCenterCountDown, tvChooseBetAmount,
          tvDefaultRouletteIndicator, tvJackpotNum, tvJoinedPeople, tvRouletteIndicator,
          binding_weedOutLayout, binding_winRateLayout);
    }
    // Reached only by a break. For example, if tv_joined_people is absent, the nineteen lookups
    // before it succeeded, including the bet-buttons nested bind, and the message names
    // tv_joined_people.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
