/*
 * Binds a scrolling page whose ScrollView root holds a divider and two included sub-layouts, each
 * wrapped in its own nested binding. bind finds divide_line, then each include container by id,
 * and builds the nested binding from that container. Callers reach the sub-layouts' views through
 * customizeLayout and myGoodIdLayout.
 */
package store.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.store.R;

public final class MyGoodIdPageBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final IdCustomizeLayoutBinding customizeLayout;

  @NonNull
  public final MyGoodIdLayoutBinding myGoodIdLayout;

  public MyGoodIdPageBinding(@NonNull ScrollView rootView, @NonNull View divideLine,
      @NonNull IdCustomizeLayoutBinding customizeLayout,
      @NonNull MyGoodIdLayoutBinding myGoodIdLayout) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.customizeLayout = customizeLayout;
    this.myGoodIdLayout = myGoodIdLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGoodIdPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divide_line;
      View divideLine = rootView.findViewById(R.id.divide_line);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.layout_id_customize;
      View layoutIdCustomize = rootView.findViewById(R.id.layout_id_customize);
      if (layoutIdCustomize == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives an existing
      // container. If it throws, that exception propagates before layout_my_good_id is even looked
      // up.
      IdCustomizeLayoutBinding customizeLayout = IdCustomizeLayoutBinding.bind(layoutIdCustomize);

      id = R.id.layout_my_good_id;
      View layoutMyGoodId = rootView.findViewById(R.id.layout_my_good_id);
      if (layoutMyGoodId == null) {
        break missingId;
      }
      MyGoodIdLayoutBinding myGoodIdLayout = MyGoodIdLayoutBinding.bind(layoutMyGoodId);

      // The root must be a ScrollView, not a ConstraintLayout as in the item bindings, or this
      // cast throws.
      return new MyGoodIdPageBinding((ScrollView) rootView, divideLine, customizeLayout,
          myGoodIdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
