/*
 * Gathers ten child views of a ConstraintLayout root (two CommonButtonNew buttons, a title
 * container, an image, a RecyclerView and five text views) into public final fields so callers
 * reach them without repeated searches. Instances are built by bind from an already inflated view
 * tree: it looks each id up in a fixed order and hands everything to the constructor. The first id
 * that finds nothing ends the lookups and is named in the thrown NullPointerException, so later
 * ids are never checked.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButtonNew;
import com.calviren.misu.room.R;

public final class GameResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonNew btnClose;

  @NonNull
  public final CommonButtonNew btnPlayAgain;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final AppCompatTextView tvAvatar;

  @NonNull
  public final AppCompatTextView tvChips;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  /**
   * Stores its arguments as given and checks nothing; the NonNull annotations are only hints, so a
   * caller other than bind must supply every view itself.
   */
  public GameResultBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButtonNew btnClose,
      @NonNull CommonButtonNew btnPlayAgain, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivResult, @NonNull RecyclerView rvResult,
      @NonNull AppCompatTextView tvAvatar, @NonNull AppCompatTextView tvChips,
      @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPlayAgain = btnPlayAgain;
    this.clTitle = clTitle;
    this.ivResult = ivResult;
    this.rvResult = rvResult;
    this.tvAvatar = tvAvatar;
    this.tvChips = tvChips;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameResultBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_close;
      CommonButtonNew btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_play_again;
      CommonButtonNew btnPlayAgain = rootView.findViewById(id);
      if (btnPlayAgain == null) {
        break missingId;
      }

      // The lookup runs through findViewById on the root, so cl_title is found anywhere in the
      // tree, not only as a direct child.
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = rootView.findViewById(id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      AppCompatTextView tvAvatar = rootView.findViewById(id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chips;
      AppCompatTextView tvChips = rootView.findViewById(id);
      if (tvChips == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both tv_name and tv_rank are missing, the
      // exception names tv_name because the block exits at the first null.
      id = R.id.tv_rank;
      AppCompatTextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException
      // once every child is found.
      return new GameResultBinding((ConstraintLayout) rootView, btnClose, btnPlayAgain, clTitle,
          ivResult, rvResult, tvAvatar, tvChips, tvCoins, tvName, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
