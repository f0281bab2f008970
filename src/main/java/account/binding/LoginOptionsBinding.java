/*
 * Collects the login-choice views from an existing view tree into final fields: three image views,
 * a nested layout holding an "or" text, and two plain views. Only bind is provided, so the caller
 * supplies an already created root, which must be a ConstraintLayout. All seven child ids are
 * required, and the first absent one ends the lookup with a NullPointerException naming it.
 */
package account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class LoginOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view with id end_line satisfies the lookup; the same holds for
   * startLine.
   */
  @NonNull
  public final View endLine;

  @NonNull
  public final AppCompatImageView fbLogin;

  @NonNull
  public final AppCompatImageView googleLogin;

  @NonNull
  public final ConstraintLayout layoutOr;

  @NonNull
  public final AppCompatTextView or;

  @NonNull
  public final AppCompatImageView phoneLogin;

  @NonNull
  public final View startLine;

  public LoginOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
      @NonNull AppCompatImageView fbLogin, @NonNull AppCompatImageView googleLogin,
      @NonNull ConstraintLayout layoutOr, @NonNull AppCompatTextView or,
      @NonNull AppCompatImageView phoneLogin, @NonNull View startLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.fbLogin = fbLogin;
    this.googleLogin = googleLogin;
    this.layoutOr = layoutOr;
    this.or = or;
    this.phoneLogin = phoneLogin;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOptionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Seven lookups in the order end_line, fb_login, google_login, layout_or, or, phone_login,
    // start_line. findViewById searches the whole subtree, so a view nested inside layout_or is
    // still found from the root.
    missingId: {
      id = R.id.end_line;
      View endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.fb_login;
      AppCompatImageView fbLogin = rootView.findViewById(id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.google_login;
      AppCompatImageView googleLogin = rootView.findViewById(id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.layout_or;
      ConstraintLayout layoutOr = rootView.findViewById(id);
      if (layoutOr == null) {
        break missingId;
      }

      id = R.id.or;
      AppCompatTextView or = rootView.findViewById(id);
      if (or == null) {
        break missingId;
      }

      id = R.id.phone_login;
      AppCompatImageView phoneLogin = rootView.findViewById(id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = rootView.findViewById(id);
      if (startLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as endLine and startLine or two of the image views, would compile but bind the wrong
      // views.
      return new LoginOptionsBinding((ConstraintLayout) rootView, endLine, fbLogin, googleLogin,
          layoutOr, or, phoneLogin, startLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
