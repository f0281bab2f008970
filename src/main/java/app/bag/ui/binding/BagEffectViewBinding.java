/*
 * Binds an inflated layout whose ConstraintLayout root holds an EffectView and a close ImageView.
 * bind takes the inflated root, finds both children by id, and constructs the binding. If either
 * id is absent, it throws a NullPointerException naming it.
 */
package app.bag.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.effect.view.EffectView;
import com.calviren.misu.bag.R;

public final class BagEffectViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ImageView ivClose;

  public BagEffectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView effectView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagEffectViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // effect_view is looked up first, so if both views are missing, only effect_view is
      // reported.
      id = R.id.effect_view;
      EffectView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout for the cast.
      return new BagEffectViewBinding((ConstraintLayout) rootView, effectView, ivClose);
    }
    // The int id is resolved to its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
