/*
 * Binds the roulette rules layout: a close image, a ConstraintLayout container, a ScrollView and
 * two text views. bind requires a ConstraintLayout root, resolves five IDs in order and throws
 * NullPointerException naming the first absent one.
 */
package app.game.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.game.R;

public final class RouletteRulesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout clRules;

  /**
   * Field names differ from IDs: rulesScroll is R.id.sr_rules, rulesText is R.id.tv_rules and
   * title is R.id.tv_title.
   */
  @NonNull
  public final ScrollView rulesScroll;

  @NonNull
  public final AppCompatTextView rulesText;

  @NonNull
  public final AppCompatTextView title;

  public RouletteRulesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout clRules, @NonNull ScrollView rulesScroll,
      @NonNull AppCompatTextView rulesText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clRules = clRules;
    this.rulesScroll = rulesScroll;
    this.rulesText = rulesText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_close must be an ImageView in this layout, since the local is typed so and
      // findViewById casts to it.
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_rules;
      ConstraintLayout clRules = rootView.findViewById(id);
      if (clRules == null) {
        break missingId;
      }

      id = R.id.sr_rules;
      // findViewById searches the root's whole subtree, so each view may sit at any depth, for
      // instance tv_rules nested inside sr_rules.
      ScrollView rulesScroll = rootView.findViewById(id);
      if (rulesScroll == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      AppCompatTextView rulesText = rootView.findViewById(id);
      if (rulesText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Constructed only after all five views were found; the root cast throws ClassCastException
      // for a non-ConstraintLayout root.
      return new RouletteRulesBinding((ConstraintLayout) rootView, btnClose, clRules, rulesScroll,
          rulesText, title);
    }
    // id still names the first lookup that returned null, and getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
