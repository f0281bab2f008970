/*
 * Gives typed access to the views of the activity_change_phone_number layout. inflate builds the
 * layout and passes its root to bind. bind finds a ConstraintLayout, an ImageView, a TextView and
 * the top bar by ID, in that order. The first absent view aborts binding with its resource name,
 * so no partly filled binding is returned.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

/**
 * 修改手机号
 */
public final class ChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout changePhoneNumberCl;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final CommonTopBar topBar;

  public ChangePhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout changePhoneNumberCl, @NonNull ImageView phoneIv,
      @NonNull TextView phoneNumberTv, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.changePhoneNumberCl = changePhoneNumberCl;
    this.phoneIv = phoneIv;
    this.phoneNumberTv = phoneNumberTv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach set to false returns this layout's root. Passing true would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_change_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.change_phone_number_cl;
      ConstraintLayout changePhoneNumberCl = rootView.findViewById(id);
      if (changePhoneNumberCl == null) {
        break missingId;
      }

      id = R.id.phone_iv;
      ImageView phoneIv = rootView.findViewById(id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = rootView.findViewById(id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      // top_bar is looked up last, so for a layout missing both phone_number_tv and top_bar, the
      // error names phone_number_tv.
      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed root is not a ConstraintLayout.
      return new ChangePhoneNumberBinding((ConstraintLayout) rootView, changePhoneNumberCl,
          phoneIv, phoneNumberTv, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
