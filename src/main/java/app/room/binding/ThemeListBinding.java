/*
 * Holds typed references to a theme list and its title under a ConstraintLayout root. bind takes
 * an existing view, resolves both children by id in order, and returns the binding or throws
 * naming the first id it cannot find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class ThemeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView themeRecycler;

  @NonNull
  public final AppCompatTextView themeTitle;

  public ThemeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView themeRecycler, @NonNull AppCompatTextView themeTitle) {
    this.rootView = rootView;
    this.themeRecycler = themeRecycler;
    this.themeTitle = themeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The list is looked up before the title, so if both are missing, the message names
      // rv_themes.
      id = R.id.rv_themes;
      RecyclerView themeRecycler = rootView.findViewById(id);
      if (themeRecycler == null) {
        break missingId;
      }

      id = R.id.theme_title;
      AppCompatTextView themeTitle = rootView.findViewById(id);
      if (themeTitle == null) {
        break missingId;
      }

      // The root is cast, so a root of any other type fails with ClassCastException.
      return new ThemeListBinding((ConstraintLayout) rootView, themeRecycler, themeTitle);
    }
    // id still holds the failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
