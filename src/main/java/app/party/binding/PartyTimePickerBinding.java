/*
 * Binds a pre-inflated time picker tree: cancel and confirm text views plus three Wheel3DView
 * wheels for day, hour and minute under a ConstraintLayout root. bind resolves the five children
 * in a fixed order and throws on the first one missing. It uses the same btn_cancel and
 * btn_confirm ids as DurationPickerBinding. The two bindings differ only in which wheel ids each
 * one requires.
 */
package app.party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.wheel.Wheel3DView;
import com.calviren.misu.party.R;

public final class PartyTimePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelDay;

  @NonNull
  public final Wheel3DView wheelHour;

  @NonNull
  public final Wheel3DView wheelMinute;

  public PartyTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Wheel3DView wheelDay, @NonNull Wheel3DView wheelHour,
      @NonNull Wheel3DView wheelMinute) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyTimePickerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The order is btn_cancel, btn_confirm, wheel_day, wheel_hour, wheel_minute. Binding a tree
    // that has both buttons but only a wheel_duration wheel stops at the third lookup, and the
    // message names wheel_day.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_day;
      Wheel3DView wheelDay = rootView.findViewById(id);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      // Each wheel is cast to Wheel3DView on assignment. A view of another class under one of
      // these ids throws ClassCastException.
      Wheel3DView wheelHour = rootView.findViewById(id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      Wheel3DView wheelMinute = rootView.findViewById(id);
      if (wheelMinute == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // given view is not a ConstraintLayout.
      return new PartyTimePickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          wheelDay, wheelHour, wheelMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
