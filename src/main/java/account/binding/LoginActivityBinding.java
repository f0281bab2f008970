/*
 * Binds the views of the account_activity_login layout to typed final fields so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, or passes an existing root to bind. bind looks up nine child ids in a fixed order,
 * wraps the included layout_login_way view in a LoginOptionsBinding, and builds the instance. If
 * any id is absent, it throws a NullPointerException that names the first missing id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

/**
 * A view Binding class for the account_activity_login.xml layout.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconIv;

  @NonNull
  public final AppCompatTextView cnTestLoginBtn;

  @NonNull
  public final AppCompatTextView fbLoginBtn;

  @NonNull
  public final AppCompatTextView googleLoginBtn;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Wraps the included view found under layout_login_way. That nested binding is built inside this
   * class's bind, so any lookup failure inside it surfaces from here.
   */
  @NonNull
  public final LoginOptionsBinding layoutLoginWay;

  @NonNull
  public final AppCompatTextView tvDebug;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView userAgreementTv;

  public LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIconIv, @NonNull AppCompatTextView cnTestLoginBtn,
      @NonNull AppCompatTextView fbLoginBtn, @NonNull AppCompatTextView googleLoginBtn,
      @NonNull ImageView ivTopBg, @NonNull LoginOptionsBinding layoutLoginWay,
      @NonNull AppCompatTextView tvDebug, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView userAgreementTv) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.cnTestLoginBtn = cnTestLoginBtn;
    this.fbLoginBtn = fbLoginBtn;
    this.googleLoginBtn = googleLoginBtn;
    this.ivTopBg = ivTopBg;
    this.layoutLoginWay = layoutLoginWay;
    this.tvDebug = tvDebug;
    this.tvFeedback = tvFeedback;
    this.userAgreementTv = userAgreementTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only informs inflation. Attaching
    // is done explicitly afterwards, which means bind sees the same root either way. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.account_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.app_icon_iv;
      ImageView appIconIv = rootView.findViewById(id);
      if (appIconIv == null) {
        break missingId;
      }

      id = R.id.cn_test_login_btn;
      AppCompatTextView cnTestLoginBtn = rootView.findViewById(id);
      if (cnTestLoginBtn == null) {
        break missingId;
      }

      id = R.id.fb_login_btn;
      AppCompatTextView fbLoginBtn = rootView.findViewById(id);
      if (fbLoginBtn == null) {
        break missingId;
      }

      id = R.id.google_login_btn;
      AppCompatTextView googleLoginBtn = rootView.findViewById(id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      View loginWay = rootView.findViewById(id);
      if (loginWay == null) {
        break missingId;
      }
      // Runs only after the null check above, so LoginOptionsBinding.bind never receives null.
      LoginOptionsBinding binding_loginWay = LoginOptionsBinding.bind(loginWay);

      id = R.id.tv_debug;
      AppCompatTextView tvDebug = rootView.findViewById(id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.user_agreement_tv;
      AppCompatTextView userAgreementTv = rootView.findViewById(id);
      if (userAgreementTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even when
      // every child id was found.
      return new LoginActivityBinding((ConstraintLayout) rootView, appIconIv, cnTestLoginBtn,
          fbLoginBtn, googleLoginBtn, ivTopBg, binding_loginWay, tvDebug, tvFeedback,
          userAgreementTv);
    }
    // Example: if app_icon_iv and cn_test_login_btn resolve but fb_login_btn does not, id still
    // equals R.id.fb_login_btn here. getResourceName then turns it into the qualified resource
    // name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
