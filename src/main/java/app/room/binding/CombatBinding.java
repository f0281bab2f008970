/*
 * Holds typed references to the views of a ConstraintLayout-rooted layout, including two nested
 * RankItemBinding groups. bind looks up each child by id in a fixed order, wraps the two rank item
 * views in their own bindings, and passes everything to the constructor. The instance then only
 * exposes the references. A missing child stops the lookup and raises an exception naming that id.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class CombatBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RankItemBinding combatBlue;

  @NonNull public final RankItemBinding combatRed;

  /**
   * This is the same object as rootView, cast separately in bind, so both fields refer to the one
   * root layout.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final ImageView ivClose;

  @NonNull public final ImageView ivTopBg;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvTitleEmpty;

  /**
   * Stores the references as given with no lookup or check, so any caller other than bind must
   * supply matching views itself.
   */
  public CombatBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RankItemBinding combatBlue,
      @NonNull RankItemBinding combatRed,
      @NonNull ConstraintLayout root,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivTopBg,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTitleEmpty) {
    this.rootView = rootView;
    this.combatBlue = combatBlue;
    this.combatRed = combatRed;
    this.root = root;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.tvTitle = tvTitle;
    this.tvTitleEmpty = tvTitleEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, so the code after the block can report it. Only the first missing view in lookup
    // order is named.
    missingId: {
      id = R.id.combat_blue;
      View combatBlue = rootView.findViewById(id);
      if (combatBlue == null) {
        break missingId;
      }
      // The found view is handed to RankItemBinding.bind, which binds that subtree's own children.
      RankItemBinding binding_combatBlue = RankItemBinding.bind(combatBlue);

      id = R.id.combat_red;
      View combatRed = rootView.findViewById(id);
      if (combatRed == null) {
        break missingId;
      }
      RankItemBinding binding_combatRed = RankItemBinding.bind(combatRed);

      // This cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // before the remaining ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_empty;
      TextView tvTitleEmpty = rootView.findViewById(id);
      if (tvTitleEmpty == null) {
        break missingId;
      }

      return new CombatBinding((ConstraintLayout) rootView, binding_combatBlue, binding_combatRed,
          root, ivClose, ivTopBg, tvTitle, tvTitleEmpty);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing close image
    // yields a message ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
