/*
 * Holds typed references to a cancel button, a confirm button and a Wheel3DView that sit under one
 * ConstraintLayout root. An instance comes either from the public constructor or from bind. bind
 * looks up each child by id in a fixed order and throws on the first one it cannot find. Callers
 * pass bind a view that is already inflated.
 */
package app.party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.wheel.Wheel3DView;
import com.calviren.misu.party.R;

public final class DurationPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelDuration;

  public DurationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Wheel3DView wheelDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDuration = wheelDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up btn_cancel, then btn_confirm, then wheel_duration. If btn_cancel is found but
   * btn_confirm is not, id still holds btn_confirm when the block is left. The message then names
   * btn_confirm, and wheel_duration is never searched.
   */
  @NonNull
  public static DurationPickerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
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

      id = R.id.wheel_duration;
      Wheel3DView wheelDuration = rootView.findViewById(id);
      if (wheelDuration == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new DurationPickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          wheelDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
