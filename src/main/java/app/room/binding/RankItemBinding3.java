/*
 * Binds a rank item layout: an avatar image, a text view and two image views under a
 * ConstraintLayout root. Only bind is provided. It resolves avatar, exp_tv, like_iv and rank_iv in
 * that order, and the first one missing ends the search with a NullPointerException naming its id.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RankItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final TextView expTv;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final ImageView rankIv;

  /**
   * Stores the root and four children without checks; bind is the path that ensures none of them
   * is null.
   */
  public RankItemBinding3(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
      @NonNull TextView expTv, @NonNull ImageView likeIv, @NonNull ImageView rankIv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.expTv = expTv;
    this.likeIv = likeIv;
    this.rankIv = rankIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = (NetworkImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.exp_tv;
      TextView expTv = (TextView) rootView.findViewById(id);
      if (expTv == null) {
        break missingId;
      }

      id = R.id.like_iv;
      ImageView likeIv = (ImageView) rootView.findViewById(id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.rank_iv;
      ImageView rankIv = (ImageView) rootView.findViewById(id);
      if (rankIv == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, and the root is cast rather than searched,
      // so it must be a ConstraintLayout.
      return new RankItemBinding3((ConstraintLayout) rootView, avatar, expTv, likeIv, rankIv);
    }
    // id still holds the last id tried, which is the one that failed; if rank_iv alone were
    // absent, the message would name rank_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
