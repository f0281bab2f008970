/*
 * Gives typed access to the views of the activity_result layout: a CommonButtonNew, an
 * AppCompatImageView, the top bar and two AppCompatTextViews. inflate builds the layout and passes
 * its root to bind. bind finds these views by ID in a fixed order and throws naming the first one
 * that is absent. getRoot returns the root for the caller to show.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButtonNew;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

public final class ResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonNew btnStateConfirm;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAgencyInfo;

  @NonNull
  public final AppCompatTextView tvAgencyState;

  /**
   * Assigns without null checks; only bind ensures that each view exists in the layout.
   */
  public ResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonNew btnStateConfirm, @NonNull AppCompatImageView ivState,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAgencyInfo,
      @NonNull AppCompatTextView tvAgencyState) {
    this.rootView = rootView;
    this.btnStateConfirm = btnStateConfirm;
    this.ivState = ivState;
    this.topBar = topBar;
    this.tvAgencyInfo = tvAgencyInfo;
    this.tvAgencyState = tvAgencyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attaching, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false, so the returned view is the activity_result root, not parent. addView
    // does the attaching afterward and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.btn_state_confirm;
      // The generic lookup casts to CommonButtonNew, so a view with this ID but another class
      // throws ClassCastException, not the missing-ID error.
      CommonButtonNew btnStateConfirm = rootView.findViewById(id);
      if (btnStateConfirm == null) {
        break missingId;
      }

      id = R.id.iv_state;
      AppCompatImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_agency_info;
      AppCompatTextView tvAgencyInfo = rootView.findViewById(id);
      if (tvAgencyInfo == null) {
        break missingId;
      }

      id = R.id.tv_agency_state;
      AppCompatTextView tvAgencyState = rootView.findViewById(id);
      if (tvAgencyState == null) {
        break missingId;
      }

      return new ResultBinding((ConstraintLayout) rootView, btnStateConfirm, ivState, topBar,
          tvAgencyInfo, tvAgencyState);
    }
    // id holds the last ID assigned before the break. For example, it holds tv_agency_info when
    // the first three views were found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
