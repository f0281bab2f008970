/*
 * Binds the user_verified_layout layout to typed fields. inflate requires a parent argument and
 * then calls bind. bind finds verified_iv, treats the root itself as the reason layout, and then
 * finds verified_reason_tv. So rootView and reasonLayout end up referring to the same object. A
 * missing child id raises a NullPointerException naming it.
 */
package app.ui.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.level.export.R;

/**
 * A view Binding class for the user_verified_layout.xml layout.
 */
public final class VerifiedBinding implements ViewBinding {
  /**
   * Identical to reasonLayout for any instance built by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView verifiedIv;

  /**
   * Set from the root by bind, so changes made through this field apply to the whole layout.
   */
  @NonNull
  public final ConstraintLayout reasonLayout;

  @NonNull
  public final AppCompatTextView verifiedReasonTv;

  public VerifiedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView verifiedIv,
      @NonNull ConstraintLayout reasonLayout, @NonNull AppCompatTextView verifiedReasonTv) {
    this.rootView = rootView;
    this.verifiedIv = verifiedIv;
    this.reasonLayout = reasonLayout;
    this.verifiedReasonTv = verifiedReasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the explicit addView, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_verified_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verified_iv;
      AppCompatImageView verifiedIv = rootView.findViewById(id);
      if (verifiedIv == null) {
        break missingId;
      }

      // The root layout doubles as the reason layout
      ConstraintLayout reasonLayout = (ConstraintLayout) rootView;

      // Reached only after the root cast above succeeded, so a non-ConstraintLayout root fails
      // with ClassCastException before this lookup.
      id = R.id.verified_reason_tv;
      AppCompatTextView verifiedReasonTv = rootView.findViewById(id);
      if (verifiedReasonTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as reasonLayout.
      return new VerifiedBinding(reasonLayout, verifiedIv, reasonLayout, verifiedReasonTv);
    }
    // id holds either verified_iv or verified_reason_tv, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
