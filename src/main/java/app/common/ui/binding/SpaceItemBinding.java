/*
 * Wraps a layout whose ConstraintLayout root has no looked-up children, so the binding holds only
 * the root. inflate creates the root, optionally adds it to the parent, and bind casts it.
 */
package app.common.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;

public final class SpaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SpaceItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this null check is the only failure
    // bind reports by name; a root of the wrong class throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpaceItemBinding((ConstraintLayout) rootView);
  }
}
