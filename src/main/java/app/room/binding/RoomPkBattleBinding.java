/*
 * Binds the PK battle panel, a FrameLayout root holding red and blue sides (each with an avatar, a
 * container and a room-name text), team A and B score texts, several icon images, a Lottie
 * animation view, leaderboard and top-gifter texts, a progress layout and three nested score-item
 * rows. bind resolves twenty-five children by ID. For the one_gifter, two_gifter and three_gifter
 * slots it wraps the found view with ScoreItemBinding.bind before it continues. It builds the
 * holder only after every lookup succeeds; the first missing ID ends the search and is reported in
 * a NullPointerException.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RoomPkBattleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final NetworkImageView blueAvatarImage;

  @NonNull
  public final FrameLayout blueLayout;

  @NonNull
  public final TextView blueRoomNameText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final ImageView drawnImage;

  @NonNull
  public final TextView leaderboardText;

  @NonNull
  public final ImageView loseImage;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * This is a nested binding, not a view. It is produced by ScoreItemBinding.bind from the view
   * found under one_gifter.
   */
  @NonNull
  public final ScoreItemBinding oneGifterBinding;

  @NonNull
  public final ConstraintLayout pkProgressLayout;

  @NonNull
  public final NetworkImageView redAvatarImage;

  @NonNull
  public final FrameLayout redLayout;

  @NonNull
  public final TextView redRoomNameText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView teamAScoreText;

  @NonNull
  public final TextView teamBScoreText;

  /**
   * Nested binding for the three_gifter slot, produced the same way as oneGifterBinding.
   */
  @NonNull
  public final ScoreItemBinding threeGifterBinding;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public final TextView topGifterText;

  /**
   * Nested binding for the two_gifter slot, produced the same way as oneGifterBinding.
   */
  @NonNull
  public final ScoreItemBinding twoGifterBinding;

  @NonNull
  public final ImageView winLightImage;

  /**
   * Takes the root plus twenty-five children in field-declaration order. Many arguments share a
   * type, including eight ImageView and seven TextView parameters. Swapping two of them still
   * compiles but mislabels the views, so bind's call must match this order exactly.
   */
  public RoomPkBattleBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull NetworkImageView blueAvatarImage, @NonNull FrameLayout blueLayout,
      @NonNull TextView blueRoomNameText, @NonNull ImageView closeImage,
      @NonNull ImageView coinImage, @NonNull ImageView crownImage, @NonNull ImageView drawnImage,
      @NonNull TextView leaderboardText, @NonNull ImageView loseImage,
      @NonNull LottieAnimationView lottieView, @NonNull ScoreItemBinding oneGifterBinding,
      @NonNull ConstraintLayout pkProgressLayout, @NonNull NetworkImageView redAvatarImage,
      @NonNull FrameLayout redLayout, @NonNull TextView redRoomNameText,
      @NonNull TextView scoreText, @NonNull TextView teamAScoreText, @NonNull TextView teamBScoreText,
      @NonNull ScoreItemBinding threeGifterBinding, @NonNull ImageView topBgImage,
      @NonNull TextView topGifterText, @NonNull ScoreItemBinding twoGifterBinding,
      @NonNull ImageView winLightImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.blueAvatarImage = blueAvatarImage;
    this.blueLayout = blueLayout;
    this.blueRoomNameText = blueRoomNameText;
    this.closeImage = closeImage;
    this.coinImage = coinImage;
    this.crownImage = crownImage;
    this.drawnImage = drawnImage;
    this.leaderboardText = leaderboardText;
    this.loseImage = loseImage;
    this.lottieView = lottieView;
    this.oneGifterBinding = oneGifterBinding;
    this.pkProgressLayout = pkProgressLayout;
    this.redAvatarImage = redAvatarImage;
    this.redLayout = redLayout;
    this.redRoomNameText = redRoomNameText;
    this.scoreText = scoreText;
    this.teamAScoreText = teamAScoreText;
    this.teamBScoreText = teamBScoreText;
    this.threeGifterBinding = threeGifterBinding;
    this.topBgImage = topBgImage;
    this.topGifterText = topGifterText;
    this.twoGifterBinding = twoGifterBinding;
    this.winLightImage = winLightImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Searches in resource-name order from avatar to win_light_iv, reassigning id before every
   * lookup so that a break leaves it at the failing child. Example: if two_gifter is absent,
   * twenty-three lookups and two nested binds have already run. The break then skips win_light_iv,
   * and the message names two_gifter.
   */
  @NonNull
  public static RoomPkBattleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.blue_avatar;
      NetworkImageView blueAvatarImage = rootView.findViewById(id);
      if (blueAvatarImage == null) {
        break missingId;
      }

      id = R.id.blue_fl;
      FrameLayout blueLayout = rootView.findViewById(id);
      if (blueLayout == null) {
        break missingId;
      }

      id = R.id.blue_room_name_tv;
      TextView blueRoomNameText = rootView.findViewById(id);
      if (blueRoomNameText == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.coin_iv;
      ImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.crown_iv;
      ImageView crownImage = rootView.findViewById(id);
      if (crownImage == null) {
        break missingId;
      }

      id = R.id.drawn_iv;
      ImageView drawnImage = rootView.findViewById(id);
      if (drawnImage == null) {
        break missingId;
      }

      id = R.id.leaderboard_tv;
      TextView leaderboardText = rootView.findViewById(id);
      if (leaderboardText == null) {
        break missingId;
      }

      id = R.id.lose_iv;
      ImageView loseImage = rootView.findViewById(id);
      if (loseImage == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.one_gifter;
      // Looked up as a plain View; only its presence is checked before it is handed to
      // ScoreItemBinding.bind.
      View oneGifter = rootView.findViewById(id);
      if (oneGifter == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception ScoreItemBinding.bind raises for this slot
      // surfaces before a missing-ID error for a later child.
      ScoreItemBinding oneGifterBinding = ScoreItemBinding.bind(oneGifter);

      id = R.id.pk_progress;
      ConstraintLayout pkProgressLayout = rootView.findViewById(id);
      if (pkProgressLayout == null) {
        break missingId;
      }

      id = R.id.red_avatar;
      NetworkImageView redAvatarImage = rootView.findViewById(id);
      if (redAvatarImage == null) {
        break missingId;
      }

      id = R.id.red_fl;
      FrameLayout redLayout = rootView.findViewById(id);
      if (redLayout == null) {
        break missingId;
      }

      id = R.id.red_room_name_tv;
      TextView redRoomNameText = rootView.findViewById(id);
      if (redRoomNameText == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.team_a_score_tv;
      TextView teamAScoreText = rootView.findViewById(id);
      if (teamAScoreText == null) {
        break missingId;
      }

      id = R.id.team_b_score_tv;
      TextView teamBScoreText = rootView.findViewById(id);
      if (teamBScoreText == null) {
        break missingId;
      }

      id = R.id.three_gifter;
      View threeGifter = rootView.findViewById(id);
      if (threeGifter == null) {
        break missingId;
      }
      // Same nested wrapping as one_gifter, done here between team_b_score_tv and top_bg_iv in the
      // search order.
      ScoreItemBinding threeGifterBinding = ScoreItemBinding.bind(threeGifter);

      id = R.id.top_bg_iv;
      ImageView topBgImage = rootView.findViewById(id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.top_gifter_tv;
      TextView topGifterText = rootView.findViewById(id);
      if (topGifterText == null) {
        break missingId;
      }

      id = R.id.two_gifter;
      View twoGifter = rootView.findViewById(id);
      if (twoGifter == null) {
        break missingId;
      }
      // Same nested wrapping for the two_gifter slot; only win_light_iv is still unchecked at this
      // point.
      ScoreItemBinding twoGifterBinding = ScoreItemBinding.bind(twoGifter);

      id = R.id.win_light_iv;
      ImageView winLightImage = rootView.findViewById(id);
      if (winLightImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. The three nested bindings sit at their
      // field-declaration positions in the argument list, not next to each other.
      return new RoomPkBattleBinding((FrameLayout) rootView, avatarImage, badgeImage,
          blueAvatarImage, blueLayout, blueRoomNameText, closeImage, coinImage, crownImage,
          drawnImage, leaderboardText, loseImage, lottieView, oneGifterBinding, pkProgressLayout,
          redAvatarImage, redLayout, redRoomNameText, scoreText, teamAScoreText, teamBScoreText,
          threeGifterBinding, topBgImage, topGifterText, twoGifterBinding, winLightImage);
    }
    // A break is the only way here. id then holds the first child that was not found, and
    // getResourceName converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
