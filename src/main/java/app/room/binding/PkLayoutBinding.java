/*
 * Gathers the views of the PK layout into one final holder: two team sides with avatar, id, name
 * and score text, their gift areas, a time text, progress and sandlock views. Only bind is
 * offered, so the caller passes a view that is already inflated. bind looks up nineteen child ids
 * in order. For the two gift areas it hands the found child to another binding's bind and keeps
 * that nested binding instead of the raw view. The first lookup that returns null stops the walk
 * and raises a NullPointerException naming that id.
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

public final class PkLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout blueFl;

  /**
   * Holds the nested binding built from the child with id blue_gift_layout, not that child view
   * itself.
   */
  @NonNull
  public final ThreeUserAvatarBinding blueGiftLayout;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ImageView minIv;

  @NonNull
  public final ImageView pkIv;

  @NonNull
  public final ConstraintLayout pkProgress;

  @NonNull
  public final FrameLayout redFl;

  /**
   * Likewise the nested binding built from the red_gift_layout child.
   */
  @NonNull
  public final RedGiftLayoutBinding redGiftLayout;

  @NonNull
  public final ConstraintLayout sandlockCl;

  @NonNull
  public final ImageView sandlockIv;

  @NonNull
  public final NetworkImageView teamAAvatar;

  @NonNull
  public final TextView teamAId;

  @NonNull
  public final TextView teamAName;

  @NonNull
  public final TextView teamAScoreTv;

  @NonNull
  public final NetworkImageView teamBAvatar;

  @NonNull
  public final TextView teamBId;

  @NonNull
  public final TextView teamBName;

  @NonNull
  public final TextView teamBScoreTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Stores the given references as they are and checks nothing, so direct callers must pass the
   * non-null views that bind would have found.
   */
  public PkLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout blueFl,
      @NonNull ThreeUserAvatarBinding blueGiftLayout, @NonNull LottieAnimationView lottie,
      @NonNull ImageView minIv, @NonNull ImageView pkIv, @NonNull ConstraintLayout pkProgress,
      @NonNull FrameLayout redFl, @NonNull RedGiftLayoutBinding redGiftLayout,
      @NonNull ConstraintLayout sandlockCl, @NonNull ImageView sandlockIv,
      @NonNull NetworkImageView teamAAvatar, @NonNull TextView teamAId, @NonNull TextView teamAName,
      @NonNull TextView teamAScoreTv, @NonNull NetworkImageView teamBAvatar,
      @NonNull TextView teamBId, @NonNull TextView teamBName, @NonNull TextView teamBScoreTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.blueFl = blueFl;
    this.blueGiftLayout = blueGiftLayout;
    this.lottie = lottie;
    this.minIv = minIv;
    this.pkIv = pkIv;
    this.pkProgress = pkProgress;
    this.redFl = redFl;
    this.redGiftLayout = redGiftLayout;
    this.sandlockCl = sandlockCl;
    this.sandlockIv = sandlockIv;
    this.teamAAvatar = teamAAvatar;
    this.teamAId = teamAId;
    this.teamAName = teamAName;
    this.teamAScoreTv = teamAScoreTv;
    this.teamBAvatar = teamBAvatar;
    this.teamBId = teamBId;
    this.teamBName = teamBName;
    this.teamBScoreTv = teamBScoreTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.blue_fl;
      FrameLayout blueFl = rootView.findViewById(id);
      if (blueFl == null) {
        break missingId;
      }

      id = R.id.blue_gift_layout;
      // Looked up as a plain View because only the nested binding is kept. The null check comes
      // first so the nested bind below never receives null.
      View blueGiftLayout = rootView.findViewById(id);
      if (blueGiftLayout == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups before lottie and the later ids are checked. A
      // problem inside the gift layout therefore surfaces ahead of any later missing id here.
      // Whatever it throws propagates out of this method without reaching the message below.
      ThreeUserAvatarBinding binding_blueGiftLayout = ThreeUserAvatarBinding.bind(blueGiftLayout);

      id = R.id.lottie;
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.min_iv;
      ImageView minIv = rootView.findViewById(id);
      if (minIv == null) {
        break missingId;
      }

      id = R.id.pk_iv;
      ImageView pkIv = rootView.findViewById(id);
      if (pkIv == null) {
        break missingId;
      }

      id = R.id.pk_progress;
      ConstraintLayout pkProgress = rootView.findViewById(id);
      if (pkProgress == null) {
        break missingId;
      }

      id = R.id.red_fl;
      FrameLayout redFl = rootView.findViewById(id);
      if (redFl == null) {
        break missingId;
      }

      id = R.id.red_gift_layout;
      View redGiftLayout = rootView.findViewById(id);
      if (redGiftLayout == null) {
        break missingId;
      }
      // Same pattern as the blue side: check for null, then bind the child. The red nested binding
      // is built only after the first eight ids have been found.
      RedGiftLayoutBinding binding_redGiftLayout = RedGiftLayoutBinding.bind(redGiftLayout);

      id = R.id.sandlock_cl;
      ConstraintLayout sandlockCl = rootView.findViewById(id);
      if (sandlockCl == null) {
        break missingId;
      }

      id = R.id.sandlock_iv;
      ImageView sandlockIv = rootView.findViewById(id);
      if (sandlockIv == null) {
        break missingId;
      }

      id = R.id.team_a_avatar;
      NetworkImageView teamAAvatar = rootView.findViewById(id);
      if (teamAAvatar == null) {
        break missingId;
      }

      id = R.id.team_a_id;
      TextView teamAId = rootView.findViewById(id);
      if (teamAId == null) {
        break missingId;
      }

      id = R.id.team_a_name;
      TextView teamAName = rootView.findViewById(id);
      if (teamAName == null) {
        break missingId;
      }

      id = R.id.team_a_score_tv;
      TextView teamAScoreTv = rootView.findViewById(id);
      if (teamAScoreTv == null) {
        break missingId;
      }

      id = R.id.team_b_avatar;
      NetworkImageView teamBAvatar = rootView.findViewById(id);
      if (teamBAvatar == null) {
        break missingId;
      }

      id = R.id.team_b_id;
      TextView teamBId = rootView.findViewById(id);
      if (teamBId == null) {
        break missingId;
      }

      id = R.id.team_b_name;
      TextView teamBName = rootView.findViewById(id);
      if (teamBName == null) {
        break missingId;
      }

      id = R.id.team_b_score_tv;
      TextView teamBScoreTv = rootView.findViewById(id);
      if (teamBScoreTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share the
      // TextView, ImageView or FrameLayout type, so a swap would still compile and silently bind
      // the wrong views.
      return new PkLayoutBinding((ConstraintLayout) rootView, blueFl, binding_blueGiftLayout,
          lottie, minIv, pkIv, pkProgress, redFl, binding_redGiftLayout, sandlockCl, sandlockIv,
          teamAAvatar, teamAId, teamAName, teamAScoreTv, teamBAvatar, teamBId, teamBName,
          teamBScoreTv, timeTv);
    }
    // Example: with every view present except team_b_name, the walk stops after team_b_id. id then
    // equals R.id.team_b_name, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
