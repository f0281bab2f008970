/*
 * Binds the store screen: a ConstraintLayout root holding a CommonTabLayout, a plain View, a
 * ViewPager2 and a CommonTopBar. The one-argument inflate uses no parent. Both inflate paths build
 * store_activity_store and pass the root to bind, which resolves the four children by ID and
 * throws on the first missing one.
 */
package store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.store.R;

public final class StoreActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final ViewPager2 storeViewPage;

  @NonNull
  public final CommonTopBar topBar;

  public StoreActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull View line1, @NonNull ViewPager2 storeViewPage,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.line1 = line1;
    this.storeViewPage = storeViewPage;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the root's layout_ attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so this call always returns the layout's own
    // root.
    View root = inflater.inflate(R.layout.store_activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is tabLayout but the ID is common_tab_layout, and error messages use the ID's
      // name.
      id = R.id.common_tab_layout;
      CommonTabLayout tabLayout = (CommonTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      // Any view class is accepted here, so this lookup fails only when the ID is absent.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.store_view_page;
      ViewPager2 storeViewPage = (ViewPager2) rootView.findViewById(id);
      if (storeViewPage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout or this cast throws.
      return new StoreActivityBinding((ConstraintLayout) rootView, tabLayout, line1, storeViewPage,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
