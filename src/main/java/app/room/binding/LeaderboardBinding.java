/*
 * Collects the views of a FrameLayout-rooted layout: a close image, a title text, two
 * ConstraintLayout groups, and ten slot views. The slots named winner, second and third use
 * WinnerItemBinding, SecondAvatarBinding and ThirdAvatarBinding, and the seven named fourth
 * through ten use RoomRankItemBinding. bind finds each child by id and turns each slot view into
 * its nested binding right after finding it. It calls the constructor only once every child is
 * present and throws rather than return a partial object. After construction the fields are final
 * and only read.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class LeaderboardBinding implements ViewBinding {
  /**
   * The FrameLayout given to bind; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RoomRankItemBinding eighthLayout;

  @NonNull
  public final RoomRankItemBinding fifthLayout;

  @NonNull
  public final RoomRankItemBinding fourthLayout;

  @NonNull
  public final TextView leaderboardTv;

  @NonNull
  public final RoomRankItemBinding nineLayout;

  /**
   * Like topCl, this is a plain ConstraintLayout with no nested binding, unlike the slot fields.
   */
  @NonNull
  public final ConstraintLayout secCl;

  @NonNull
  public final SecondAvatarBinding secondLayout;

  @NonNull
  public final RoomRankItemBinding seventhLayout;

  @NonNull
  public final RoomRankItemBinding sixLayout;

  @NonNull
  public final RoomRankItemBinding tenLayout;

  @NonNull
  public final ThirdAvatarBinding thirdLayout;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final WinnerItemBinding winnerLayout;

  /**
   * Stores all fifteen references unchecked. After rootView, the parameters follow the
   * alphabetical order of the field names. The call in bind must keep this order, because seven
   * parameters share the RoomRankItemBinding type and a swap would still compile.
   */
  public LeaderboardBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView closeIv,
      @NonNull RoomRankItemBinding eighthLayout,
      @NonNull RoomRankItemBinding fifthLayout,
      @NonNull RoomRankItemBinding fourthLayout,
      @NonNull TextView leaderboardTv,
      @NonNull RoomRankItemBinding nineLayout,
      @NonNull ConstraintLayout secCl,
      @NonNull SecondAvatarBinding secondLayout,
      @NonNull RoomRankItemBinding seventhLayout,
      @NonNull RoomRankItemBinding sixLayout,
      @NonNull RoomRankItemBinding tenLayout,
      @NonNull ThirdAvatarBinding thirdLayout,
      @NonNull ConstraintLayout topCl,
      @NonNull WinnerItemBinding winnerLayout) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.eighthLayout = eighthLayout;
    this.fifthLayout = fifthLayout;
    this.fourthLayout = fourthLayout;
    this.leaderboardTv = leaderboardTv;
    this.nineLayout = nineLayout;
    this.secCl = secCl;
    this.secondLayout = secondLayout;
    this.seventhLayout = seventhLayout;
    this.sixLayout = sixLayout;
    this.tenLayout = tenLayout;
    this.thirdLayout = thirdLayout;
    this.topCl = topCl;
    this.winnerLayout = winnerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same alphabetical order, and the first id that returns null ends the
    // block. If both fifth_layout and top_cl were absent, the error names fifth_layout because it
    // is checked earlier.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.eighth_layout;
      // Slot views are fetched as plain View because only the nested binding needs their concrete
      // children.
      View eighthLayout = rootView.findViewById(id);
      if (eighthLayout == null) {
        break missingId;
      }
      // Binding happens right away, so nested bindings for earlier slots are already built if a
      // later lookup fails; they are then dropped along with the exception.
      RoomRankItemBinding binding_eighthLayout = RoomRankItemBinding.bind(eighthLayout);

      id = R.id.fifth_layout;
      View fifthLayout = rootView.findViewById(id);
      if (fifthLayout == null) {
        break missingId;
      }
      RoomRankItemBinding binding_fifthLayout = RoomRankItemBinding.bind(fifthLayout);

      id = R.id.fourth_layout;
      View fourthLayout = rootView.findViewById(id);
      if (fourthLayout == null) {
        break missingId;
      }
      RoomRankItemBinding binding_fourthLayout = RoomRankItemBinding.bind(fourthLayout);

      id = R.id.leaderboard_tv;
      TextView leaderboardTv = rootView.findViewById(id);
      if (leaderboardTv == null) {
        break missingId;
      }

      id = R.id.nine_layout;
      View nineLayout = rootView.findViewById(id);
      if (nineLayout == null) {
        break missingId;
      }
      RoomRankItemBinding binding_nineLayout = RoomRankItemBinding.bind(nineLayout);

      id = R.id.sec_cl;
      // findViewById is generic, so the result is cast to ConstraintLayout on assignment; a
      // different view class under sec_cl would throw ClassCastException instead of breaking out.
      ConstraintLayout secCl = rootView.findViewById(id);
      if (secCl == null) {
        break missingId;
      }

      id = R.id.second_layout;
      View secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }
      SecondAvatarBinding binding_secondLayout = SecondAvatarBinding.bind(secondLayout);

      id = R.id.seventh_layout;
      View seventhLayout = rootView.findViewById(id);
      if (seventhLayout == null) {
        break missingId;
      }
      RoomRankItemBinding binding_seventhLayout = RoomRankItemBinding.bind(seventhLayout);

      id = R.id.six_layout;
      View sixLayout = rootView.findViewById(id);
      if (sixLayout == null) {
        break missingId;
      }
      RoomRankItemBinding binding_sixLayout = RoomRankItemBinding.bind(sixLayout);

      id = R.id.ten_layout;
      View tenLayout = rootView.findViewById(id);
      if (tenLayout == null) {
        break missingId;
      }
      RoomRankItemBinding binding_tenLayout = RoomRankItemBinding.bind(tenLayout);

      id = R.id.third_layout;
      View thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }
      ThirdAvatarBinding binding_thirdLayout = ThirdAvatarBinding.bind(thirdLayout);

      id = R.id.top_cl;
      ConstraintLayout topCl = rootView.findViewById(id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.winner_layout;
      View winnerLayout = rootView.findViewById(id);
      if (winnerLayout == null) {
        break missingId;
      }
      WinnerItemBinding binding_winnerLayout = WinnerItemBinding.bind(winnerLayout);

      // The root is cast to FrameLayout only here, so a wrong root type surfaces as
      // ClassCastException only when every id exists.
      return new LeaderboardBinding((FrameLayout) rootView, closeIv, binding_eighthLayout,
          binding_fifthLayout, binding_fourthLayout, leaderboardTv, binding_nineLayout, secCl,
          binding_secondLayout, binding_seventhLayout, binding_sixLayout, binding_tenLayout,
          binding_thirdLayout, topCl, binding_winnerLayout);
    }
    // The message names only the first missing id; any later missing ids stay unreported until
    // this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
