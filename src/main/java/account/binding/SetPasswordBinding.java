/*
 * Binds the set-password screen under a ConstraintLayout root. The screen has an included password
 * input and an included title block, each wrapped in its own binding, plus a next button, a tip
 * text and a heading. inflate, with or without a parent, builds the screen layout and delegates to
 * bind. bind resolves each id in order, hands the two included roots to their own bind methods as
 * it goes, and throws, naming the first missing id.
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

public final class SetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PasswordInputBinding layoutPasswordInput;

  @NonNull
  public final FeedbackBinding loginTitle;

  @NonNull
  public final CommonButton nextButton;

  @NonNull
  public final AppCompatTextView passwordInputTip;

  @NonNull
  public final AppCompatTextView setPassword;

  public SetPasswordBinding(@NonNull ConstraintLayout root,
      @NonNull PasswordInputBinding layoutPasswordInput, @NonNull FeedbackBinding loginTitle,
      @NonNull CommonButton nextButton, @NonNull AppCompatTextView passwordInputTip,
      @NonNull AppCompatTextView setPassword) {
    this.root = root;
    this.layoutPasswordInput = layoutPasswordInput;
    this.loginTitle = loginTitle;
    this.nextButton = nextButton;
    this.passwordInputTip = passwordInputTip;
    this.setPassword = setPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Convenience form for a screen root with no parent. Nothing is attached and no layout params
   * are taken from a parent.
   */
  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Kept as a plain View, since it is only passed on to PasswordInputBinding.bind below.
      View passwordInput;
      id = R.id.layout_password_input;
      passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }
      // This nested bind runs before the later ids are checked. If it throws, that exception
      // leaves bind at once and nothing after it is looked up, including next_button.
      PasswordInputBinding binding_passwordInput = PasswordInputBinding.bind(passwordInput);

      View loginTitle;
      id = R.id.login_title;
      loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }
      FeedbackBinding binding_loginTitle = FeedbackBinding.bind(loginTitle);

      CommonButton nextButton;
      id = R.id.next_button;
      nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      AppCompatTextView passwordInputTip;
      id = R.id.password_input_tip;
      passwordInputTip = rootView.findViewById(id);
      if (passwordInputTip == null) {
        break missingId;
      }

      AppCompatTextView setPassword;
      id = R.id.set_password;
      setPassword = rootView.findViewById(id);
      if (setPassword == null) {
        break missingId;
      }

      // The nested bindings are stored in place of the raw included views, which are not kept in
      // fields of their own.
      return new SetPasswordBinding((ConstraintLayout) rootView, binding_passwordInput,
          binding_loginTitle, nextButton, passwordInputTip, setPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
