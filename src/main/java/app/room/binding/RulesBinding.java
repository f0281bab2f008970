/*
 * Binds the rules layout: a confirm button, a title container, a close icon and a scrollable body.
 * Only bind is provided, so callers inflate the layout themselves. bind finds the four children in
 * a fixed order and throws naming the first missing id. Otherwise it builds the binding around the
 * root.
 */
package app.room.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButtonNew;
import com.calviren.frame.commonui.widget.ShadowConstraintLayout;
import com.calviren.misu.room.R;

public final class RulesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * CommonButtonNew and ShadowConstraintLayout are custom widgets. Their ids must still be
   * declared in the layout for bind to succeed.
   */
  @NonNull
  public final CommonButtonNew btnGotIt;

  @NonNull
  public final ShadowConstraintLayout clTitle;

  /**
   * iv_close also appears in other layouts. The lookup is limited to this root's subtree, so those
   * views do not interfere.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A framework ScrollView. Content placed inside it has to be a single direct child, as
   * ScrollView allows only one.
   */
  @NonNull
  public final ScrollView svRules;

  public RulesBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButtonNew btnGotIt,
      @NonNull ShadowConstraintLayout clTitle, @NonNull AppCompatImageView ivClose,
      @NonNull ScrollView svRules) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.svRules = svRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error path reports the view that was actually
    // missing.
    int id;
    missingId: {
      // The checks run in this order. If both btn_got_it and sv_rules are missing, only btn_got_it
      // is reported.
      id = R.id.btn_got_it;
      CommonButtonNew btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ShadowConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sv_rules;
      ScrollView svRules = rootView.findViewById(id);
      if (svRules == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it only runs
      // after all four lookups succeed.
      return new RulesBinding((ConstraintLayout) rootView, btnGotIt, clTitle, ivClose, svRules);
    }
    // For example, a missing cl_title leaves id as R.id.cl_title, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
