/*
 * Binds a report-choice layout to typed fields: a ConstraintLayout root, a CommonButton, a
 * CommonImageChoiceListView and a title text view. Only bind is offered, so callers inflate the
 * view themselves and pass its root. bind finds the three children by id in order and throws a
 * NullPointerException naming the first one absent.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.choicelist.CommonImageChoiceListView;
import com.calviren.misu.profile.R;

public final class ReportChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnReport;

  @NonNull
  public final CommonImageChoiceListView rvChoice;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ReportChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnReport,
      @NonNull CommonImageChoiceListView rvChoice, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.rvChoice = rvChoice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportChoiceBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_report;
      // findViewById is generic and casts on assignment. A view under btn_report that is not a
      // CommonButton throws ClassCastException here rather than being reported as a missing id.
      CommonButton btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.rv_choice;
      // rv_choice must hold a CommonImageChoiceListView in this layout, while
      // ReportDescChoiceBinding binds the same id name as a CommonChoiceListView.
      CommonImageChoiceListView rvChoice = rootView.findViewById(id);
      if (rvChoice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReportChoiceBinding((ConstraintLayout) rootView, btnReport, rvChoice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
