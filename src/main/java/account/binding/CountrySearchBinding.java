/*
 * Binds a country search panel whose root is a SlideLayout, holding a heading, a search edit
 * field, a result RecyclerView and a separate line view. Callers pass an already inflated root to
 * bind. bind resolves each child in declaration order and either returns all of them or throws,
 * naming the first id it could not find.
 */
package account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.SlideLayout;
import com.calviren.misu.account.R;

public final class CountrySearchBinding implements ViewBinding {
  /**
   * Typed as SlideLayout, so getRoot hands callers the slide container directly, with no cast
   * needed.
   */
  @NonNull
  public final SlideLayout root;

  @NonNull
  public final AppCompatTextView chooseCountry;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final View slideLine;

  public CountrySearchBinding(@NonNull SlideLayout root, @NonNull AppCompatTextView chooseCountry,
      @NonNull RecyclerView countryList, @NonNull AppCompatEditText searchEdit,
      @NonNull View slideLine) {
    this.root = root;
    this.chooseCountry = chooseCountry;
    this.countryList = countryList;
    this.searchEdit = searchEdit;
    this.slideLine = slideLine;
  }

  @Override
  @NonNull
  public SlideLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountrySearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      AppCompatTextView chooseCountry;
      id = R.id.choose_country;
      chooseCountry = rootView.findViewById(id);
      if (chooseCountry == null) {
        break missingId;
      }

      RecyclerView countryList;
      id = R.id.country_list;
      countryList = rootView.findViewById(id);
      if (countryList == null) {
        break missingId;
      }

      AppCompatEditText searchEdit;
      id = R.id.search_edit;
      searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      View slideLine;
      // slideLine is kept as a plain View, so any view class under slide_line satisfies this
      // lookup.
      id = R.id.slide_line;
      slideLine = rootView.findViewById(id);
      if (slideLine == null) {
        break missingId;
      }

      // The root must itself be a SlideLayout. A root of another class passes every lookup and
      // then fails this cast with ClassCastException.
      return new CountrySearchBinding((SlideLayout) rootView, chooseCountry, countryList, searchEdit,
          slideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
