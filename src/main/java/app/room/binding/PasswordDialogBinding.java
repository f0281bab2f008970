/*
 * Binds a password dialog layout with a confirm button, a title text and a square PIN field under
 * a ConstraintLayout root. The caller inflates the layout and passes its root to bind. bind
 * resolves the three children in order and either constructs the binding or throws a
 * NullPointerException carrying the first missing id's resource name.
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

public final class PasswordDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final AppCompatTextView dialogTitle;

    @NonNull
    public final SquarePinField etPassword;

    public PasswordDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton confirmButton, @NonNull AppCompatTextView dialogTitle,
            @NonNull SquarePinField etPassword) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.dialogTitle = dialogTitle;
        this.etPassword = etPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field is named confirmButton but the id looked up is confirm_btn, so renaming
            // either side must keep this pairing.
            id = R.id.confirm_btn;
            CommonButton confirmButton = (CommonButton) rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            AppCompatTextView dialogTitle = (AppCompatTextView) rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The password entry is found under et_password and cast to SquarePinField, so the
            // layout must use that view type for this id.
            id = R.id.et_password;
            SquarePinField etPassword = (SquarePinField) rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            return new PasswordDialogBinding((ConstraintLayout) rootView, confirmButton, dialogTitle,
                    etPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
