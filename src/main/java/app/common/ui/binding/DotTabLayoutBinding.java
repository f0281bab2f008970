/*
 * Inflates layout_dot_tab_layout and keeps its ConstraintLayout root with the dot_tab_layout
 * TabLayout. Every inflate path finishes in bind, which performs the single lookup.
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
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the tab bar that DotTabLayout inflates into itself.
 */
public final class DotTabLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout dotTabLayout;

  private DotTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout dotTabLayout) {
    this.rootView = rootView;
    this.dotTabLayout = dotTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes are dropped and the caller must
   * attach it.
   */
  @NonNull
  public static DotTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and, when attachToParent is set, adds root to parent itself, so bind
   * receives the layout root and not parent. parent must be non-null in that case, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static DotTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dot_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming dot_tab_layout when it is absent; a non-ConstraintLayout
   * root fails the cast.
   */
  @NonNull
  public static DotTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot_tab_layout;
      TabLayout dotTabLayout = rootView.findViewById(id);
      if (dotTabLayout == null) {
        break missingId;
      }

      return new DotTabLayoutBinding((ConstraintLayout) rootView, dotTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
