/*
 * Binds a report layout under a ConstraintLayout root: a button, title and description text, and a
 * choice list view. The class offers only bind, so callers pass an already inflated root. bind
 * checks btn_report, desc, rv_choice and title in that order and returns a binding only when all
 * four are found.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.choicelist.CommonChatChoiceListView;
import com.calviren.misu.profile.R;

public final class ProfileReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton reportButton;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final CommonChatChoiceListView choiceList;

  @NonNull
  public final AppCompatTextView titleText;

  public ProfileReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton reportButton, @NonNull AppCompatTextView descText,
      @NonNull CommonChatChoiceListView choiceList, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.descText = descText;
    this.choiceList = choiceList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be the ConstraintLayout itself, since it is cast when building the result; a
   * view found under one of these ids but of another type throws ClassCastException instead of the
   * missing-id error.
   */
  @NonNull
  public static ProfileReportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_report;
      CommonButton reportButton = (CommonButton) rootView.findViewById(id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView descText = (AppCompatTextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.rv_choice;
      CommonChatChoiceListView choiceList = (CommonChatChoiceListView) rootView.findViewById(id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ProfileReportBinding((ConstraintLayout) rootView, reportButton, descText,
          choiceList, titleText);
    }
    // When btn_report and desc are found but rv_choice is not, id stays at rv_choice and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
