/*
 * Gives typed access to three icons and a Flow helper inside a ShadowConstraintLayout root. bind
 * takes an existing view, finds the four children by id in a fixed order, and returns an immutable
 * holder or throws on the first missing id. Unlike most sibling bindings, getRoot returns the
 * ShadowConstraintLayout type.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.ShadowConstraintLayout;
import com.calviren.misu.room.R;

public final class RuleBarBinding implements ViewBinding {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView muteIcon;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRules;

  /**
   * Flow is a ConstraintLayout helper. It lays out the views it references, and it is found by id
   * like the others.
   */
  @NonNull
  public final Flow flow;

  /**
   * ivRecord and ivRules receive the views that bind calls recordIcon and ruleIcon, so each field
   * maps to the iv_record and iv_rule ids.
   */
  public RuleBarBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull AppCompatImageView muteIcon, @NonNull AppCompatImageView ivRecord,
      @NonNull AppCompatImageView ivRules, @NonNull Flow flow) {
    this.rootView = rootView;
    this.muteIcon = muteIcon;
    this.ivRecord = ivRecord;
    this.ivRules = ivRules;
    this.flow = flow;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so if iv_record and tv_flow are both absent, the error
      // names iv_record.
      id = R.id.iv_mute;
      AppCompatImageView muteIcon = rootView.findViewById(id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AppCompatImageView recordIcon = rootView.findViewById(id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ruleIcon = rootView.findViewById(id);
      if (ruleIcon == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      // The root is cast to ShadowConstraintLayout, so a plain ConstraintLayout root throws
      // ClassCastException.
      return new RuleBarBinding((ShadowConstraintLayout) rootView, muteIcon, recordIcon, ruleIcon,
          flow);
    }
    // The resource name of the failed id is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
