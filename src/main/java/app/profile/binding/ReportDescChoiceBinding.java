/*
 * Binds a report layout to typed fields: a ConstraintLayout root, a report button, description and
 * title text views, and a choice list. Callers pass an already inflated root to bind. bind finds
 * the four children in the order btn_report, desc, rv_choice, title and builds the binding only
 * when all are present. The first one missing ends binding with a NullPointerException naming its
 * resource.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.choicelist.CommonChoiceListView;
import com.calviren.misu.profile.R;

public final class ReportDescChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnReport;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final CommonChoiceListView rvChoice;

  @NonNull
  public final AppCompatTextView title;

  public ReportDescChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnReport, @NonNull AppCompatTextView desc,
      @NonNull CommonChoiceListView rvChoice, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.desc = desc;
    this.rvChoice = rvChoice;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDescChoiceBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // If desc and title are both absent, the break at desc fires first. The message then names
    // desc, and title is never looked up.
    missingId: {
      id = R.id.btn_report;
      CommonButton btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.rv_choice;
      CommonChoiceListView rvChoice = rootView.findViewById(id);
      if (rvChoice == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // desc and title share a type, so swapping them in this positional call would compile yet
      // fill each field with the other view.
      return new ReportDescChoiceBinding((ConstraintLayout) rootView, btnReport, desc, rvChoice,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
