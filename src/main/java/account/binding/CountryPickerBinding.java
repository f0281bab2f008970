/*
 * Exposes the title, description, list label and RecyclerView of a country picker held in a
 * ConstraintLayout. Only bind is offered, so the caller inflates the layout elsewhere and passes
 * its root in. bind checks the four children in order and returns them together with that root.
 */
package account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class CountryPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView countryList;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public CountryPickerBinding(@NonNull ConstraintLayout root, @NonNull TextView countryList,
      @NonNull TextView desc, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.root = root;
    this.countryList = countryList;
    this.desc = desc;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountryPickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labelled block lets every failed lookup jump to one error path while id still holds the
    // last id tried. For example, if desc_tv and title_tv are both absent, lookups stop at
    // desc_tv, recycler_view and title_tv are never tried, and only desc_tv is named.
    missingId: {
      TextView countryList;
      id = R.id.country_list_tv;
      countryList = rootView.findViewById(id);
      if (countryList == null) {
        break missingId;
      }

      TextView desc;
      id = R.id.desc_tv;
      desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      RecyclerView recyclerView;
      id = R.id.recycler_view;
      recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      TextView title;
      id = R.id.title_tv;
      title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CountryPickerBinding((ConstraintLayout) rootView, countryList, desc, recyclerView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
