/*
 * Gives typed access to the views of the activity_bind_facebook layout. Both inflate overloads
 * build the layout and pass its root to bind. bind finds five child views by ID in a fixed order
 * and stops at the first one that is absent. The caller then uses getRoot as the screen content.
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
 * 绑定FACEBOOK
 */
public final class BindFacebookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar bindFbTopBar;

  @NonNull
  public final ConstraintLayout disconnectCl;

  @NonNull
  public final ImageView disconnectIv;

  @NonNull
  public final ImageView fbIv;

  @NonNull
  public final TextView fbName;

  /**
   * Stores the views as given, with no null checks; only bind guarantees that each one was found.
   */
  public BindFacebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTopBar bindFbTopBar, @NonNull ConstraintLayout disconnectCl,
      @NonNull ImageView disconnectIv, @NonNull ImageView fbIv, @NonNull TextView fbName) {
    this.rootView = rootView;
    this.bindFbTopBar = bindFbTopBar;
    this.disconnectCl = disconnectCl;
    this.disconnectIv = disconnectIv;
    this.fbIv = fbIv;
    this.fbName = fbName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind must receive,
    // while parent still supplies layout params. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_bind_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindFacebookBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.bind_fb_top_bar;
      // The generic lookup casts to the declared type, so a view with this ID but another class
      // throws ClassCastException instead of the missing-ID message.
      CommonTopBar bindFbTopBar = rootView.findViewById(id);
      if (bindFbTopBar == null) {
        break missingId;
      }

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

      id = R.id.fb_name;
      TextView fbName = rootView.findViewById(id);
      if (fbName == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a ConstraintLayout fails here
      // even after all five lookups pass.
      return new BindFacebookBinding((ConstraintLayout) rootView, bindFbTopBar, disconnectCl,
          disconnectIv, fbIv, fbName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
