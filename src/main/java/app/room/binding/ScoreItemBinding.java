/*
 * Resolves six child views of a ConstraintLayout root (two image views, a linear container, two
 * text views and a NetworkImageView) into public final fields. Instances are built by bind, which
 * looks each id up in order over an existing view tree and passes the results to the constructor.
 * A missing view ends the lookups at once and is named in a NullPointerException; the class has no
 * inflate method, so the tree must be created elsewhere.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final ImageView numIv;

  @NonNull
  public final LinearLayoutCompat scoreLl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final NetworkImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Stores the views unchanged and checks none of them, so a direct caller must pass all seven.
   */
  public ScoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinIv,
      @NonNull ImageView numIv, @NonNull LinearLayoutCompat scoreLl, @NonNull TextView scoreTv,
      @NonNull NetworkImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.coinIv = coinIv;
    this.numIv = numIv;
    this.scoreLl = scoreLl;
    this.scoreTv = scoreTv;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.coin_iv;
      ImageView coinIv = rootView.findViewById(id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.num_iv;
      ImageView numIv = rootView.findViewById(id);
      if (numIv == null) {
        break missingId;
      }

      id = R.id.score_ll;
      LinearLayoutCompat scoreLl = rootView.findViewById(id);
      if (scoreLl == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = rootView.findViewById(id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      // findViewById returns its result cast to the assigned type, so a user_avatar that is not a
      // NetworkImageView fails here with ClassCastException rather than a null check.
      NetworkImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of any other type throws ClassCastException after
      // all six lookups pass.
      return new ScoreItemBinding((ConstraintLayout) rootView, coinIv, numIv, scoreLl, scoreTv,
          userAvatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
