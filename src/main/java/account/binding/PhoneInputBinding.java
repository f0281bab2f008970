/*
 * Binds the account_activity_phone_input layout to typed fields, including two nested bindings for
 * included layouts. inflate creates the view tree and then delegates to bind. bind resolves eleven
 * ids in order, creating LoginOptionsBinding for layout_login_way and FeedbackBinding for
 * login_title as soon as each is found. It stops with a NullPointerException naming the first id
 * that is absent.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.account.R;

/**
 * A view Binding class for the account_activity_phone_input.xml layout.
 */
public final class PhoneInputBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView areaCodeTv;

  @NonNull
  public final ConstraintLayout areaCodeLayout;

  @NonNull
  public final View divideLine;

  /**
   * Filled from the lama_icon id, not from an id matching the field name.
   */
  @NonNull
  public final AppCompatImageView logoIcon;

  /**
   * Built from the view under layout_login_way before later ids are checked. If a later view is
   * missing, this nested bind has already run, but no instance is returned.
   */
  @NonNull
  public final LoginOptionsBinding layoutLoginWay;

  @NonNull
  public final CommonButton loginButton;

  /**
   * A FeedbackBinding over the included view found under login_title.
   */
  @NonNull
  public final FeedbackBinding loginTitle;

  @NonNull
  public final AppCompatTextView nationalFlagTv;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final View phoneLayoutBottomLine;

  public PhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView areaCodeTv, @NonNull ConstraintLayout areaCodeLayout,
      @NonNull View divideLine, @NonNull AppCompatImageView logoIcon,
      @NonNull LoginOptionsBinding layoutLoginWay, @NonNull CommonButton loginButton,
      @NonNull FeedbackBinding loginTitle, @NonNull AppCompatTextView nationalFlagTv,
      @NonNull AppCompatEditText phoneEdit, @NonNull ConstraintLayout phoneLayout,
      @NonNull View phoneLayoutBottomLine) {
    this.rootView = rootView;
    this.areaCodeTv = areaCodeTv;
    this.areaCodeLayout = areaCodeLayout;
    this.divideLine = divideLine;
    this.logoIcon = logoIcon;
    this.layoutLoginWay = layoutLoginWay;
    this.loginButton = loginButton;
    this.loginTitle = loginTitle;
    this.nationalFlagTv = nationalFlagTv;
    this.phoneEdit = phoneEdit;
    this.phoneLayout = phoneLayout;
    this.phoneLayoutBottomLine = phoneLayoutBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below attaches only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.account_activity_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can report exactly which id was missing.
    int id;
    missingId: {
      id = R.id.area_code;
      AppCompatTextView areaCodeTv = rootView.findViewById(id);
      if (areaCodeTv == null) {
        break missingId;
      }

      id = R.id.area_code_layout;
      ConstraintLayout areaCodeLayout = rootView.findViewById(id);
      if (areaCodeLayout == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      // The resource id here is lama_icon, while the local and field are named logoIcon.
      id = R.id.lama_icon;
      AppCompatImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      View loginWay = rootView.findViewById(id);
      if (loginWay == null) {
        break missingId;
      }
      // Any exception thrown inside LoginOptionsBinding.bind propagates out of this method
      // unchanged.
      LoginOptionsBinding binding_loginWay = LoginOptionsBinding.bind(loginWay);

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
      // Nested bind happens only once the included view is known to exist.
      FeedbackBinding binding_loginTitle = FeedbackBinding.bind(loginTitle);

      id = R.id.national_flag;
      AppCompatTextView nationalFlagTv = rootView.findViewById(id);
      if (nationalFlagTv == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      AppCompatEditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      ConstraintLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout_bottom_line;
      View phoneLayoutBottomLine = rootView.findViewById(id);
      if (phoneLayoutBottomLine == null) {
        break missingId;
      }

      // Arguments are positional. Several share a type, such as the two ConstraintLayouts and the
      // two Views, so a swap would still compile but bind the wrong view.
      return new PhoneInputBinding((ConstraintLayout) rootView, areaCodeTv, areaCodeLayout, divideLine,
          logoIcon, binding_loginWay, loginButton, binding_loginTitle, nationalFlagTv, phoneEdit,
          phoneLayout, phoneLayoutBottomLine);
    }
    // Only reached through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
