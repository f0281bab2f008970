/*
 * Wraps an inflated ConstraintLayout root, exposing an EffectView and an ImageView. bind finds
 * effect_view, then iv_close, and throws naming whichever is missing first.
 */
package store.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.effect.view.EffectView;
import com.calviren.misu.store.R;

public final class StoreEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ImageView ivClose;

  public StoreEffectBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView effectView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is provided, so the caller supplies a root already built from the layout.
   */
  @NonNull
  public static StoreEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.effect_view;
      // A view under effect_view that is not an EffectView makes the cast throw
      // ClassCastException.
      EffectView effectView = (EffectView) rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails this cast after both lookups
      // succeed.
      return new StoreEffectBinding((ConstraintLayout) rootView, effectView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
