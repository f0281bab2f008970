/*
 * Inflates layout_common_tab_layout and exposes its TabLayout together with the ConstraintLayout
 * root. Both inflate overloads end in bind, which does the view lookup, so a binding made by
 * inflate refers to the freshly inflated root.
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
 * Binding for the tab bar that CommonTabLayout inflates into itself.
 */
public final class CommonTabLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout commonTabLayout;

  private CommonTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout commonTabLayout) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout attributes are not applied and the caller
   * must attach the view itself.
   */
  @NonNull
  public static CommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, then adds the root by hand, so bind gets the
   * inflated root rather than parent while parent still supplies layout params. A null parent with
   * attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static CommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_tab_layout;
      TabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      return new CommonTabLayoutBinding((ConstraintLayout) rootView, commonTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
