/*
 * Wraps a password entry row, an edit text with an eye image and a bottom view, taken by bind from
 * an existing ConstraintLayout root. bind fetches the three children by id and builds the holder,
 * or throws a NullPointerException naming the first id it could not find.
 */
package account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class PasswordInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Filled from the view with id eye_ic, so the field name and the layout id differ.
   */
  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final AppCompatEditText passwordEdit;

  public PasswordInputBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageView eyeIcon, @NonNull AppCompatEditText passwordEdit) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.eyeIcon = eyeIcon;
    this.passwordEdit = passwordEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Order is bottom_line, eye_ic, password_edit: if only password_edit is absent, the first two
    // lookups pass and the message names password_edit.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.eye_ic;
      AppCompatImageView eyeIc = rootView.findViewById(id);
      if (eyeIc == null) {
        break missingId;
      }

      id = R.id.password_edit;
      AppCompatEditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      // A view found under one of these ids but of another type fails the implicit cast at its
      // assignment with ClassCastException, not with the missing-view exception.
      return new PasswordInputBinding((ConstraintLayout) rootView, bottomLine, eyeIc, passwordEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
