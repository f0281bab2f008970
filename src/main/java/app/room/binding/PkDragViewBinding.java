/*
 * Collects the twenty views of the pk_drag_view layout into one object: blue and red sides each
 * with an avatar, frame and score text, invite texts and containers, pk and sandlock groups, a
 * ShadowLayout widget with its time text, a progress bar, a sparkle image and a ZOrderLayout.
 * inflate builds the layout and hands its root to bind. bind looks up the nineteen children by id
 * in a fixed order and returns an instance only when every one is present, otherwise throwing with
 * the first missing id. The root is the twentieth view and must be a ConstraintLayout.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.frame.commonui.widget.ZOrderLayout;
import com.calviren.misu.room.R;

public final class PkDragViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The blue and red sides use matching types (NetworkImageView, FrameLayout, TextView), so code
   * updating one side can mirror the other field by field.
   */
  @NonNull
  public final NetworkImageView blueAvatarIv;

  @NonNull
  public final FrameLayout blueFl;

  @NonNull
  public final TextView blueScoreTv;

  @NonNull
  public final TextView inviteCountTv;

  @NonNull
  public final TextView inviteTimeTv;

  @NonNull
  public final ConstraintLayout pkCl;

  @NonNull
  public final ConstraintLayout pkInviteCl;

  @NonNull
  public final ConstraintLayout pkInviteContentCl;

  @NonNull
  public final ImageView pkIv;

  /**
   * Typed as ShadowLayout, so the view with id pk_widget must be that class or a subclass; any
   * other class makes bind fail with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final ShadowLayout pkWidget;

  @NonNull
  public final TextView pkWidgetTimeTv;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final NetworkImageView redAvatarIv;

  @NonNull
  public final FrameLayout redFl;

  @NonNull
  public final TextView redScoreTv;

  @NonNull
  public final ConstraintLayout sandlockCl;

  @NonNull
  public final ImageView sandlockIv;

  @NonNull
  public final ImageView sparkleIv;

  @NonNull
  public final ZOrderLayout zOrderLayout;

  /**
   * Takes twenty views by position, with five TextView and five ConstraintLayout parameters, so
   * two same-typed arguments swapped in a call compile without error and bind the wrong views; the
   * call in bind follows this parameter order exactly.
   */
  public PkDragViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView blueAvatarIv, @NonNull FrameLayout blueFl,
      @NonNull TextView blueScoreTv, @NonNull TextView inviteCountTv,
      @NonNull TextView inviteTimeTv, @NonNull ConstraintLayout pkCl,
      @NonNull ConstraintLayout pkInviteCl, @NonNull ConstraintLayout pkInviteContentCl,
      @NonNull ImageView pkIv, @NonNull ShadowLayout pkWidget, @NonNull TextView pkWidgetTimeTv,
      @NonNull QMUIProgressBar progressBar, @NonNull NetworkImageView redAvatarIv,
      @NonNull FrameLayout redFl, @NonNull TextView redScoreTv,
      @NonNull ConstraintLayout sandlockCl, @NonNull ImageView sandlockIv,
      @NonNull ImageView sparkleIv, @NonNull ZOrderLayout zOrderLayout) {
    this.rootView = rootView;
    this.blueAvatarIv = blueAvatarIv;
    this.blueFl = blueFl;
    this.blueScoreTv = blueScoreTv;
    this.inviteCountTv = inviteCountTv;
    this.inviteTimeTv = inviteTimeTv;
    this.pkCl = pkCl;
    this.pkInviteCl = pkInviteCl;
    this.pkInviteContentCl = pkInviteContentCl;
    this.pkIv = pkIv;
    this.pkWidget = pkWidget;
    this.pkWidgetTimeTv = pkWidgetTimeTv;
    this.progressBar = progressBar;
    this.redAvatarIv = redAvatarIv;
    this.redFl = redFl;
    this.redScoreTv = redScoreTv;
    this.sandlockCl = sandlockCl;
    this.sandlockIv = sandlockIv;
    this.sparkleIv = sparkleIv;
    this.zOrderLayout = zOrderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkDragViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching, if
    // asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.pk_drag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkDragViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    // Lookups run alphabetically by id from blue_avatar_iv to z_order_layout, so when several
    // views are missing the reported one is the first in that order, not the first in the layout.
    missingId: {
      id = R.id.blue_avatar_iv;
      NetworkImageView blueAvatarIv = rootView.findViewById(id);
      if (blueAvatarIv == null) {
        break missingId;
      }

      id = R.id.blue_fl;
      FrameLayout blueFl = rootView.findViewById(id);
      if (blueFl == null) {
        break missingId;
      }

      id = R.id.blue_score_tv;
      TextView blueScoreTv = rootView.findViewById(id);
      if (blueScoreTv == null) {
        break missingId;
      }

      id = R.id.invite_count_tv;
      TextView inviteCountTv = rootView.findViewById(id);
      if (inviteCountTv == null) {
        break missingId;
      }

      id = R.id.invite_time_tv;
      TextView inviteTimeTv = rootView.findViewById(id);
      if (inviteTimeTv == null) {
        break missingId;
      }

      id = R.id.pk_cl;
      ConstraintLayout pkCl = rootView.findViewById(id);
      if (pkCl == null) {
        break missingId;
      }

      id = R.id.pk_invite_cl;
      ConstraintLayout pkInviteCl = rootView.findViewById(id);
      if (pkInviteCl == null) {
        break missingId;
      }

      id = R.id.pk_invite_content_cl;
      ConstraintLayout pkInviteContentCl = rootView.findViewById(id);
      if (pkInviteContentCl == null) {
        break missingId;
      }

      id = R.id.pk_iv;
      ImageView pkIv = rootView.findViewById(id);
      if (pkIv == null) {
        break missingId;
      }

      id = R.id.pk_widget;
      ShadowLayout pkWidget = rootView.findViewById(id);
      if (pkWidget == null) {
        break missingId;
      }

      id = R.id.pk_widget_time_tv;
      TextView pkWidgetTimeTv = rootView.findViewById(id);
      if (pkWidgetTimeTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findViewById infers QMUIProgressBar from the assignment, so a view with this id of another
      // class throws ClassCastException here instead of breaking out.
      QMUIProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.red_avatar_iv;
      NetworkImageView redAvatarIv = rootView.findViewById(id);
      if (redAvatarIv == null) {
        break missingId;
      }

      id = R.id.red_fl;
      FrameLayout redFl = rootView.findViewById(id);
      if (redFl == null) {
        break missingId;
      }

      id = R.id.red_score_tv;
      TextView redScoreTv = rootView.findViewById(id);
      if (redScoreTv == null) {
        break missingId;
      }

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

      id = R.id.sparkle_iv;
      ImageView sparkleIv = rootView.findViewById(id);
      if (sparkleIv == null) {
        break missingId;
      }

      id = R.id.z_order_layout;
      ZOrderLayout zOrderLayout = rootView.findViewById(id);
      if (zOrderLayout == null) {
        break missingId;
      }

      // Every local here is non-null, since each null result left the block early; the root cast
      // is the last check that can still fail.
      return new PkDragViewBinding((ConstraintLayout) rootView, blueAvatarIv, blueFl, blueScoreTv,
          inviteCountTv, inviteTimeTv, pkCl, pkInviteCl, pkInviteContentCl, pkIv, pkWidget,
          pkWidgetTimeTv, progressBar, redAvatarIv, redFl, redScoreTv, sandlockCl, sandlockIv,
          sparkleIv, zOrderLayout);
    }
    // id still holds the failed lookup's id because it is assigned before each findViewById and
    // never after; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
