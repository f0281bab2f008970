/*
 * Binds the join-agency screen: inflate expands setting_activity_join_agency, and a second
 * overload takes no parent. bind finds the apply button, error text, id input field, top bar and
 * the tv_Fill text, in that order. Any missing one aborts with a NullPointerException naming it;
 * otherwise all five, plus the ConstraintLayout root, become final fields.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButtonNew;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

public final class JoinAgencyActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonNew btnApply;

  @NonNull
  public final AppCompatTextView errorMsg;

  /**
   * etIdInput is the only editable view; errorMsg and tvFill are AppCompatTextViews.
   */
  @NonNull
  public final AppCompatEditText etIdInput;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvFill;

  public JoinAgencyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonNew btnApply, @NonNull AppCompatTextView errorMsg,
      @NonNull AppCompatEditText etIdInput, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvFill) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.errorMsg = errorMsg;
    this.etIdInput = etIdInput;
    this.topBar = topBar;
    this.tvFill = tvFill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinAgencyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinAgencyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity_join_agency, parent, false);
    // attachToParent true with a null parent throws at addView, so the flag is only valid
    // alongside a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinAgencyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_apply;
      CommonButtonNew btnApply = (CommonButtonNew) rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.error_msg;
      AppCompatTextView errorMsg = (AppCompatTextView) rootView.findViewById(id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.et_id_input;
      AppCompatEditText etIdInput = (AppCompatEditText) rootView.findViewById(id);
      if (etIdInput == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The id is written tv_Fill, with a capital F, and must match the layout exactly; the field
      // is tvFill.
      id = R.id.tv_Fill;
      AppCompatTextView tvFill = (AppCompatTextView) rootView.findViewById(id);
      if (tvFill == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new JoinAgencyActivityBinding((ConstraintLayout) rootView, btnApply, errorMsg,
          etIdInput, topBar, tvFill);
    }
    // id holds the lookup that broke out. For example, a layout lacking error_msg reports that
    // name, since btn_apply resolved first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
