/*
 * Binds the account_activity_phone_login layout to typed fields. inflate builds the tree and hands
 * the root to bind. bind checks seven ids in sequence and wraps two included views: a
 * PasswordInputBinding for layout_password_input and a FeedbackBinding for login_title. A missing
 * id ends the method with a NullPointerException carrying that id's resource name.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.account.R;

/**
 * A view Binding class for the account_activity_phone_login.xml layout.
 */
public final class PhoneLoginBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView enterPasswordTip;

  @NonNull
  public final AppCompatTextView forgetPassword;

  /**
   * A nested binding over the included view under layout_password_input, created during this
   * class's bind.
   */
  @NonNull
  public final PasswordInputBinding layoutPasswordInput;

  @NonNull
  public final CommonButton loginButton;

  @NonNull
  public final FeedbackBinding loginTitle;

  @NonNull
  public final AppCompatTextView loginTv;

  @NonNull
  public final AppCompatTextView phoneTv;

  /**
   * The constructor does no checking; bind is the path that guarantees each argument was found.
   */
  public PhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView enterPasswordTip, @NonNull AppCompatTextView forgetPassword,
      @NonNull PasswordInputBinding layoutPasswordInput, @NonNull CommonButton loginButton,
      @NonNull FeedbackBinding loginTitle, @NonNull AppCompatTextView loginTv,
      @NonNull AppCompatTextView phoneTv) {
    this.rootView = rootView;
    this.enterPasswordTip = enterPasswordTip;
    this.forgetPassword = forgetPassword;
    this.layoutPasswordInput = layoutPasswordInput;
    this.loginButton = loginButton;
    this.loginTitle = loginTitle;
    this.loginTv = loginTv;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added to
    // parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.account_activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id holding the failed lookup.
    missingId: {
      id = R.id.enter_password_tip;
      AppCompatTextView enterPasswordTip = rootView.findViewById(id);
      if (enterPasswordTip == null) {
        break missingId;
      }

      id = R.id.forget_password;
      AppCompatTextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.layout_password_input;
      View passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }
      // Built right after its null check, before login_button and later ids are looked up.
      PasswordInputBinding binding_passwordInput = PasswordInputBinding.bind(passwordInput);

      id = R.id.login_button;
      CommonButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_title;
      View loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }
      FeedbackBinding binding_loginTitle = FeedbackBinding.bind(loginTitle);

      id = R.id.login_tv;
      AppCompatTextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      // This is the phone id, stored in the phoneTv field.
      id = R.id.phone;
      AppCompatTextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new PhoneLoginBinding((ConstraintLayout) rootView, enterPasswordTip, forgetPassword,
          binding_passwordInput, loginButton, binding_loginTitle, loginTv, phoneTv);
    }
    // Example: if enter_password_tip and forget_password are found but layout_password_input is
    // not, the message names layout_password_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
