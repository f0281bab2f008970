/*
 * Exposes the root and single title view of the rank_tab_rank_type layout. Unlike the other tab
 * bindings, it has no line view. inflate builds the tree and passes it to bind, which resolves
 * tab_title or throws naming it.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.rank.R;

public final class RankTypeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabTitle;

  public RankTypeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built detached, then added to parent only when asked. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_tab_rank_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTypeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title;
      AppCompatTextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // With its one lookup done, only the root cast can still fail, by throwing
      // ClassCastException.
      return new RankTypeTabBinding((ConstraintLayout) rootView, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
