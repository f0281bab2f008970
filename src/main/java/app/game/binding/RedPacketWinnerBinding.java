/*
 * Binds the winner layout: the winner avatar, a close image, two SVGAImageView animations, and the
 * name and coin text. bind must be given an already inflated ConstraintLayout root. It looks up
 * six IDs in order and returns the binding, or throws NullPointerException naming the first ID not
 * found.
 */
package app.game.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.game.R;

public final class RedPacketWinnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarWinner;

  /**
   * Here btn_close is an ImageView, while the open-packet binding reads the same ID name as a text
   * view. Each bind casts to its own type, so each layout has to keep the type its binding
   * expects.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * svgaTitle and svgaWin are separate animation views; the binding neither loads nor plays them.
   */
  @NonNull
  public final SVGAImageView svgaTitle;

  @NonNull
  public final SVGAImageView svgaWin;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvWinCoin;

  public RedPacketWinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarWinner, @NonNull ImageView btnClose,
      @NonNull SVGAImageView svgaTitle, @NonNull SVGAImageView svgaWin,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvWinCoin) {
    this.rootView = rootView;
    this.avatarWinner = avatarWinner;
    this.btnClose = btnClose;
    this.svgaTitle = svgaTitle;
    this.svgaWin = svgaWin;
    this.tvName = tvName;
    this.tvWinCoin = tvWinCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketWinnerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; once one fails, the rest are skipped and id names the failing
    // one.
    missingId: {
      id = R.id.avatar_winner;
      AvatarView avatarWinner = rootView.findViewById(id);
      if (avatarWinner == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.svga_title;
      SVGAImageView svgaTitle = rootView.findViewById(id);
      if (svgaTitle == null) {
        break missingId;
      }

      id = R.id.svga_win;
      SVGAImageView svgaWin = rootView.findViewById(id);
      if (svgaWin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_win_coin;
      AppCompatTextView tvWinCoin = rootView.findViewById(id);
      if (tvWinCoin == null) {
        break missingId;
      }

      // Built only when all six views exist; the root cast requires a ConstraintLayout.
      return new RedPacketWinnerBinding((ConstraintLayout) rootView, avatarWinner, btnClose,
          svgaTitle, svgaWin, tvName, tvWinCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
