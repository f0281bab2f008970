/*
 * Binds a report-type view: a ConstraintLayout root holding a title and a QMUIGroupListView for
 * the list of types. bind, the only factory, takes an inflated root and resolves
 * reportTypeListView, then tv_title. It throws with the first missing ID's resource name.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.calviren.misu.profile.R;

public final class ReportTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIGroupListView reportTypeListView;

  @NonNull
  public final AppCompatTextView titleView;

  public ReportTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView reportTypeListView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.reportTypeListView = reportTypeListView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTypeBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the title, so if both are missing the error names
    // reportTypeListView. tv_title is also used in ProfileSectionBinding, but each lookup searches
    // only within the root passed in.
    missingId: {
      id = R.id.reportTypeListView;
      QMUIGroupListView reportTypeListView = rootView.findViewById(id);
      if (reportTypeListView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ReportTypeBinding((ConstraintLayout) rootView, reportTypeListView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
