/*
 * Binds a date picker layout to typed fields: a ConstraintLayout with cancel and confirm texts and
 * three Wheel3DView views bound to wheel_day, wheel_month and wheel_year. Only bind exists, so the
 * layout is inflated elsewhere and its root passed in. bind looks up the two texts first, then the
 * day, month and year wheels in that order, and names the first id missing.
 */
package app.common.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;
import com.calviren.frame.commonui.widget.wheel.Wheel3DView;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both buttons are typed AppCompatTextView, so btn_cancel and btn_confirm must be declared on
   * that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final Wheel3DView dayWheel;

  @NonNull
  public final Wheel3DView monthWheel;

  @NonNull
  public final Wheel3DView yearWheel;

  public DatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
      @NonNull Wheel3DView dayWheel, @NonNull Wheel3DView monthWheel,
      @NonNull Wheel3DView yearWheel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.wheel_day;
      Wheel3DView dayWheel = rootView.findViewById(id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      Wheel3DView monthWheel = rootView.findViewById(id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      Wheel3DView yearWheel = rootView.findViewById(id);
      if (yearWheel == null) {
        break missingId;
      }

      // The root cast here, and the casts of findViewById's typed results above, throw
      // ClassCastException when the layout declares a different class; the null checks cover only
      // views that are absent.
      return new DatePickerBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          dayWheel, monthWheel, yearWheel);
    }
    // Example: if wheel_month is missing, the day wheel already found is dropped, and the message
    // ends in "id/wheel_month".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
