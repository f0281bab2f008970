/*
 * Binds an already inflated tab item view. bind looks up the icon, dot view and name by id and
 * returns a binding holding them, or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.dot.DotView;
import com.calviren.misu.R;

/**
 * There is no inflate method here, so the caller inflates the view itself and passes its root to
 * bind.
 */
public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final DotView tabDotView;

  @NonNull
  public final TextView tvTabName;

  public TabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTabIcon,
      @NonNull DotView tabDotView, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.tabDotView = tabDotView;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = rootView.findViewById(id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.tab_dot_view;
      DotView tabDotView = rootView.findViewById(id);
      if (tabDotView == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. rootView must itself be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new TabItemBinding((ConstraintLayout) rootView, ivTabIcon, tabDotView, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
