/*
 * Holds typed references to the four text views of one country-code list row and to its
 * ConstraintLayout root. inflate builds the row from its layout and hands it to bind. bind
 * resolves each child by id and stops with the id's resource name if one is absent. getRoot then
 * returns the same view that was bound.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView areaCode;

  @NonNull
  public final AppCompatTextView englishCountry;

  @NonNull
  public final AppCompatTextView localeCountry;

  @NonNull
  public final AppCompatTextView nationalFlag;

  public CountryCodeItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView areaCode,
      @NonNull AppCompatTextView englishCountry, @NonNull AppCompatTextView localeCountry,
      @NonNull AppCompatTextView nationalFlag) {
    this.root = root;
    this.areaCode = areaCode;
    this.englishCountry = englishCountry;
    this.localeCountry = localeCountry;
    this.nationalFlag = nationalFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params, and
    // it makes inflate return the row itself rather than the parent. bind needs the row as its
    // root, so attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.account_item_country, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      AppCompatTextView areaCode;
      id = R.id.area_code;
      // findViewById returns whatever type the assignment asks for, so a view under this id of
      // another class throws ClassCastException here instead of being reported as missing.
      areaCode = rootView.findViewById(id);
      if (areaCode == null) {
        break missingId;
      }

      AppCompatTextView englishCountry;
      id = R.id.english_country;
      englishCountry = rootView.findViewById(id);
      if (englishCountry == null) {
        break missingId;
      }

      AppCompatTextView localeCountry;
      id = R.id.locale_country;
      localeCountry = rootView.findViewById(id);
      if (localeCountry == null) {
        break missingId;
      }

      AppCompatTextView nationalFlag;
      id = R.id.national_flag;
      nationalFlag = rootView.findViewById(id);
      if (nationalFlag == null) {
        break missingId;
      }

      return new CountryCodeItemBinding((ConstraintLayout) rootView, areaCode, englishCountry,
          localeCountry, nationalFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
