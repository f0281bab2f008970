/*
 * Binds a tab item layout made of a divider view and a title text under a ConstraintLayout root.
 * bind looks up the divider and then the title, returns the holder when both exist, and otherwise
 * throws a NullPointerException naming whichever id was not found first.
 */
package app.gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.gift.R;

/**
 * Binding implementation.
 *
 */
public final class GiftTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View div;

  @NonNull
  public final AppCompatTextView tabTitle;

  public GiftTabItemBinding(@NonNull ConstraintLayout root, @NonNull View div,
      @NonNull AppCompatTextView tabTitle) {
    this.root = root;
    this.div = div;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftTabItemBinding bind(@NonNull View rootView) {
    int id;
    // div is checked before tab_title. If both are missing, only div is reported, because the
    // break happens on the first null.
    missingId: {
      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.tab_title;
      AppCompatTextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes that root type; another root type throws
      // ClassCastException here.
      return new GiftTabItemBinding((ConstraintLayout) rootView, div, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
