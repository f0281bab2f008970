/*
 * Holds the root, title text and line view of the rank_tab_rank_time layout. It looks up the same
 * two child IDs, tab_title and v_line, as the area tab binding, against a different layout.
 * inflate creates the tree and passes it to bind. bind checks each child in turn and fails on the
 * first one that is absent.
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

public final class RankTimeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabTitle;

  @NonNull
  public final View vLine;

  public RankTimeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tabTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTimeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so attaching is left to the check below. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rank_tab_rank_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTimeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before v_line: if both are absent, the error names tab_title.
      id = R.id.tab_title;
      AppCompatTextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Both lookups succeeded; the root itself must be a ConstraintLayout or this cast throws.
      return new RankTimeTabBinding((ConstraintLayout) rootView, tabTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
