/*
 * Gives typed access to the views of the activity_bind_google layout. inflate builds the layout
 * and hands its root to bind. bind finds five child views by ID in a fixed order and fails on the
 * first one that is absent. When a binding is built by bind, every field is non-null.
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

public final class BindGoogleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout disconnectCl;

  @NonNull
  public final ImageView disconnectIv;

  @NonNull
  public final ImageView fbIv;

  @NonNull
  public final TextView googleName;

  @NonNull
  public final CommonTopBar topBar;

  public BindGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout disconnectCl, @NonNull ImageView disconnectIv,
      @NonNull ImageView fbIv, @NonNull TextView googleName, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.disconnectCl = disconnectCl;
    this.disconnectIv = disconnectIv;
    this.fbIv = fbIv;
    this.googleName = googleName;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attaching is off and the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attaching, so the returned view is the layout root and not
    // parent. addView then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_bind_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindGoogleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.disconnect_cl;
      ConstraintLayout disconnectCl = rootView.findViewById(id);
      if (disconnectCl == null) {
        break missingId;
      }

      id = R.id.disconnect_iv;
      ImageView disconnectIv = rootView.findViewById(id);
      if (disconnectIv == null) {
        break missingId;
      }

      id = R.id.fb_iv;
      ImageView fbIv = rootView.findViewById(id);
      if (fbIv == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = rootView.findViewById(id);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new BindGoogleBinding((ConstraintLayout) rootView, disconnectCl, disconnectIv, fbIv,
          googleName, topBar);
    }
    // Only a break reaches this line, so id still holds the ID tried last. For example, it holds
    // google_name when that view is absent but the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
