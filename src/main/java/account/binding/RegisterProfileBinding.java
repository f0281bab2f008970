/*
 * Binds the account_activity_register_profile layout, a ConstraintLayout root with an ImageView
 * and a FrameLayout child, to typed fields. inflate builds the tree and passes it to bind. bind
 * looks up bg_iv, then fl_content, and throws a NullPointerException naming whichever is missing
 * first.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

/**
 * A view Binding class for the account_activity_register_profile.xml layout.
 */
public final class RegisterProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * The FrameLayout found under fl_content.
   */
  @NonNull
  public final FrameLayout flContent;

  public RegisterProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is not attached to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater and done below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.account_activity_register_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterProfileBinding bind(@NonNull View rootView) {
    int id;
    // bg_iv is checked before fl_content, so when both are missing the error names bg_iv.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // Casts the root; a root of another type raises ClassCastException.
      return new RegisterProfileBinding((ConstraintLayout) rootView, bgIv, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
