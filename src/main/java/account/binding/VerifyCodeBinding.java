/*
 * Binds the verification-code screen under a ConstraintLayout root. It holds a heading, an
 * included title block wrapped in a FeedbackBinding, a phone text, a send button, a send-code text
 * and a SquarePinField for the code. inflate creates the layout and passes it to bind. bind
 * resolves the six ids in order, binds the included block as soon as it is found, and throws with
 * the first missing id's resource name.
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
import com.calviren.frame.commonui.widget.pinedittext.SquarePinField;
import com.calviren.misu.account.R;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView enterVerifyCode;

  @NonNull
  public final FeedbackBinding loginTitle;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final CommonButton sendButton;

  @NonNull
  public final AppCompatTextView sendVerifyCode;

  @NonNull
  public final SquarePinField verifyCodeEdit;

  public VerifyCodeBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView enterVerifyCode, @NonNull FeedbackBinding loginTitle,
      @NonNull AppCompatTextView phone, @NonNull CommonButton sendButton,
      @NonNull AppCompatTextView sendVerifyCode, @NonNull SquarePinField verifyCodeEdit) {
    this.root = root;
    this.enterVerifyCode = enterVerifyCode;
    this.loginTitle = loginTitle;
    this.phone = phone;
    this.sendButton = sendButton;
    this.sendVerifyCode = sendVerifyCode;
    this.verifyCodeEdit = verifyCodeEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root for bind. When
    // attachToParent is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.account_activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      AppCompatTextView enterVerifyCode;
      id = R.id.enter_verify_code;
      enterVerifyCode = rootView.findViewById(id);
      if (enterVerifyCode == null) {
        break missingId;
      }

      View loginTitle;
      id = R.id.login_title;
      loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }
      // FeedbackBinding.bind runs between the login_title and phone lookups. An exception from it
      // stops bind before phone, send_button and the later ids are checked.
      FeedbackBinding binding_loginTitle = FeedbackBinding.bind(loginTitle);

      AppCompatTextView phone;
      id = R.id.phone;
      phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      CommonButton sendButton;
      id = R.id.send_button;
      sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      AppCompatTextView sendVerifyCode;
      id = R.id.send_verify_code;
      sendVerifyCode = rootView.findViewById(id);
      if (sendVerifyCode == null) {
        break missingId;
      }

      SquarePinField verifyCodeEdit;
      id = R.id.verify_code_edit;
      // verifyCodeEdit must resolve to a SquarePinField or a subclass. Any other class at
      // verify_code_edit throws ClassCastException here rather than taking the missing-view path.
      verifyCodeEdit = rootView.findViewById(id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      // For login_title only binding_loginTitle is passed on. The raw View found under that id is
      // dropped once its binding exists.
      return new VerifyCodeBinding((ConstraintLayout) rootView, enterVerifyCode, binding_loginTitle,
          phone, sendButton, sendVerifyCode, verifyCodeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
