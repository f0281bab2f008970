/*
 * Binds a password dialog layout: an AppCompatTextView title, a SquarePinField for entry and a
 * CommonButton. bind resolves the three children by ID in order and throws with the first missing
 * ID's resource name; no reading or checking of the entered value happens in this class.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.pinedittext.SquarePinField;
import com.calviren.misu.room.R;

public final class SetPasswordDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final SquarePinField passwordField;

  @NonNull
  public final CommonButton setPwdButton;

  public SetPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTitle, @NonNull SquarePinField passwordField,
      @NonNull CommonButton setPwdButton) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.passwordField = passwordField;
    this.setPwdButton = setPwdButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is dialog_title, et_password, set_pwd_btn; a break leaves id at the failed one, so a
    // layout lacking only the button reports set_pwd_btn.
    missingId: {
      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.et_password;
      SquarePinField passwordField = rootView.findViewById(id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.set_pwd_btn;
      CommonButton setPwdButton = rootView.findViewById(id);
      if (setPwdButton == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout.
      return new SetPasswordDialogBinding((ConstraintLayout) rootView, dialogTitle, passwordField,
          setPwdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
