/*
 * Wraps an already-inflated view whose root is a ConstraintLayout holding an EffectView under the
 * headline_effect_view id. There is no inflate method, so callers must build the tree themselves
 * and pass its root to bind. bind throws a NullPointerException naming the id if the view is
 * absent.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.effect.view.EffectView;
import com.calviren.misu.R;

public final class HeadlineEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView effectView;

  public HeadlineEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView effectView) {
    this.rootView = rootView;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineEffectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The field is named effectView but is looked up under headline_effect_view, so it differs
      // from the effect_view id read by EffectTestBinding.
      EffectView effectView = rootView.findViewById(R.id.headline_effect_view);
      if (effectView == null) {
        id = R.id.headline_effect_view;
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout.
      return new HeadlineEffectBinding((ConstraintLayout) rootView, effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
