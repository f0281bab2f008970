/*
 * View binding for the activity_select_preview layout: it collects the top and bottom bars, the
 * back, cancel and confirm controls and a zoomable photo view, and fails with a named ID if any is
 * absent.
 */
package j.m.a.m.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.zoomable.ZoomableDraweeView;
import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.imageselect.R;

public final class PreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ZoomableDraweeView ivPhoto;

  public PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull AppCompatTextView btnCancel, @NonNull CommonButton btnConfirm,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
      @NonNull ZoomableDraweeView ivPhoto) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only serves layout parameter creation here; the explicit addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so breaking out leaves id pointing at the first
    // view that could not be found.
    missingId: {
      id = R.id.back;
      // The view with ID back is held in the field named backButton.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommonButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ZoomableDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the root is cast to ConstraintLayout, so a
      // different root type throws ClassCastException.
      return new PreviewBinding((ConstraintLayout) rootView, back, btnCancel, btnConfirm, clBottom,
          clTop, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing ID makes the message identify the view, so a layout without
    // cl_top fails here naming that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
