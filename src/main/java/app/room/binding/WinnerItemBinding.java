/*
 * Wraps an already inflated winner entry whose root is a ConstraintLayout, exposing an avatar
 * image, its enclosing FrameLayout and two text views for a count and a name. bind resolves the
 * four children by id under the root and passes them to the constructor. There is no inflate
 * method, so the caller supplies the inflated view.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class WinnerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView winnerAvatar;

  @NonNull
  public final FrameLayout winnerAvatarFrame;

  @NonNull
  public final TextView winnerCountText;

  @NonNull
  public final TextView winnerNameText;

  public WinnerItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView winnerAvatar,
      @NonNull FrameLayout winnerAvatarFrame, @NonNull TextView winnerCountText,
      @NonNull TextView winnerNameText) {
    this.root = root;
    this.winnerAvatar = winnerAvatar;
    this.winnerAvatarFrame = winnerAvatarFrame;
    this.winnerCountText = winnerCountText;
    this.winnerNameText = winnerNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run avatar, avatar frame, count, then name. The first one returning null breaks here
    // with its id kept, so that one alone is named in the exception.
    missingId: {
      id = R.id.winner_avatar;
      NetworkImageView winnerAvatar = rootView.findViewById(id);
      if (winnerAvatar == null) {
        break missingId;
      }

      id = R.id.winner_avatar_fl;
      FrameLayout winnerAvatarFrame = rootView.findViewById(id);
      if (winnerAvatarFrame == null) {
        break missingId;
      }

      id = R.id.winner_count_tv;
      TextView winnerCountText = rootView.findViewById(id);
      if (winnerCountText == null) {
        break missingId;
      }

      id = R.id.winner_name;
      TextView winnerNameText = rootView.findViewById(id);
      if (winnerNameText == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root that has all four children fails
      // with ClassCastException rather than the missing-view error.
      return new WinnerItemBinding((ConstraintLayout) rootView, winnerAvatar, winnerAvatarFrame,
          winnerCountText, winnerNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
