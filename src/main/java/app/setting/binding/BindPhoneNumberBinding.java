/*
 * Binds the activity_bind_phone_number layout, whose root holds a fragment container and a top
 * bar. inflate creates the layout and passes its root to bind. bind looks up the container and
 * then the bar, and throws naming the first one not found.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

/**
 * 绑定手机号码页面
 */
public final class BindPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Host view for fragments placed in this screen; bind fails if the layout lacks the
   * fragmentContainer ID.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CommonTopBar topBar;

  public BindPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false, so the later ConstraintLayout cast in
    // bind applies to that root. Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new BindPhoneNumberBinding((ConstraintLayout) rootView, fragmentContainer, topBar);
    }
    // getResourceName yields the package:type/entry form, so a missing top bar reports a name
    // ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
