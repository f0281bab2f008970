/*
 * Binds a section that shows the current country (a flag and a name inside their own
 * ConstraintLayout) next to a labelled RecyclerView, all under a ConstraintLayout root. bind is
 * the only entry point. It takes a view inflated by the caller, looks up the five children in
 * order, and either returns them together or throws with the first missing id's resource name.
 */
package account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class CurrentCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView countryFlag;

  @NonNull
  public final TextView countryList;

  @NonNull
  public final TextView countryName;

  /**
   * Found by the current_country_cl id, separately from root. findViewById also tests rootView's
   * own id, so the two are the same object only if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout currentCountry;

  @NonNull
  public final RecyclerView recyclerView;

  public CurrentCountryBinding(@NonNull ConstraintLayout root, @NonNull TextView countryFlag,
      @NonNull TextView countryList, @NonNull TextView countryName,
      @NonNull ConstraintLayout currentCountry, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.countryFlag = countryFlag;
    this.countryList = countryList;
    this.countryName = countryName;
    this.currentCountry = currentCountry;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CurrentCountryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      TextView countryFlag;
      // findViewById returns whatever type the assignment asks for, so a view under
      // country_flag_tv that is not a TextView throws ClassCastException here instead of taking
      // the missing-view path.
      id = R.id.country_flag_tv;
      countryFlag = rootView.findViewById(id);
      if (countryFlag == null) {
        break missingId;
      }

      TextView countryList;
      id = R.id.country_list_tv;
      countryList = rootView.findViewById(id);
      if (countryList == null) {
        break missingId;
      }

      TextView countryName;
      id = R.id.country_name_tv;
      countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      ConstraintLayout currentCountry;
      id = R.id.current_country_cl;
      currentCountry = rootView.findViewById(id);
      if (currentCountry == null) {
        break missingId;
      }

      RecyclerView recyclerView;
      id = R.id.recycler_view;
      recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CurrentCountryBinding((ConstraintLayout) rootView, countryFlag, countryList,
          countryName, currentCountry, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
