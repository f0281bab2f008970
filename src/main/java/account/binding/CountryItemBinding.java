/*
 * Binds one country row, made of a flag text, a name text and a selection icon inside a
 * ConstraintLayout. inflate creates the row without attaching it, adds it to the parent when
 * asked, then delegates to bind. bind looks the three children up in a fixed order and throws,
 * naming the first absent id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView countryFlag;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView selectIcon;

  public CountryItemBinding(@NonNull ConstraintLayout root, @NonNull TextView countryFlag,
      @NonNull TextView countryName, @NonNull ImageView selectIcon) {
    this.root = root;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      TextView countryFlag;
      id = R.id.country_flag_tv;
      countryFlag = rootView.findViewById(id);
      if (countryFlag == null) {
        break missingId;
      }

      TextView countryName;
      id = R.id.country_name_tv;
      countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      ImageView selectIcon;
      id = R.id.select_iv;
      selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view with any other root class fails
      // with ClassCastException, and only after all three lookups have succeeded.
      return new CountryItemBinding((ConstraintLayout) rootView, countryFlag, countryName,
          selectIcon);
    }
    // getResourceName gives the full package:type/entry name, so a missing select_iv yields a
    // message ending in id/select_iv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
