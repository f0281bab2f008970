/*
 * Gives typed access to five child views of a card-game layout whose root is a ConstraintLayout.
 * The caller passes an already built view to bind. bind looks up each child by id in a fixed order
 * and then either returns an instance with every field filled or throws an exception that names
 * the first id it could not find. All fields are final and set once in the constructor, so an
 * instance never changes after it is made.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class CardGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChangeLevel;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatImageView gameCardIcon;

  @NonNull
  public final AppCompatTextView cardGameLevelText;

  @NonNull
  public final AppCompatTextView coinCountText;

  /**
   * Stores the views exactly as given and checks none of them. bind is what makes sure they are
   * non-null, so a direct caller must pass real views.
   */
  public CardGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChangeLevel, @NonNull AppCompatImageView coinIcon,
      @NonNull AppCompatImageView gameCardIcon, @NonNull AppCompatTextView cardGameLevelText,
      @NonNull AppCompatTextView coinCountText) {
    this.rootView = rootView;
    this.ivChangeLevel = ivChangeLevel;
    this.coinIcon = coinIcon;
    this.gameCardIcon = gameCardIcon;
    this.cardGameLevelText = cardGameLevelText;
    this.coinCountText = coinCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so if both the coin icon and the coin count text are
      // absent, the error names iv_coin because it is checked first.
      id = R.id.iv_change_level;
      AppCompatImageView changeLevelIcon = rootView.findViewById(id);
      if (changeLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView coinIcon = rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_game_card;
      AppCompatImageView gameCardIcon = rootView.findViewById(id);
      if (gameCardIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_game_level;
      AppCompatTextView cardGameLevelText = rootView.findViewById(id);
      if (cardGameLevelText == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      AppCompatTextView coinCountText = rootView.findViewById(id);
      if (coinCountText == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even when all five children were found.
      return new CardGameBinding((ConstraintLayout) rootView, changeLevelIcon, coinIcon,
          gameCardIcon, cardGameLevelText, coinCountText);
    }
    // This point is reached only through a break, and id still holds the lookup that failed.
    // getResourceName turns that id into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
